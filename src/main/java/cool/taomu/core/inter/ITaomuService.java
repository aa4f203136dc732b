/*
 * Contract for a service that works with a queue of tasks passed in as taskPool.
 */
package cool.taomu.core.inter;

import cool.taomu.core.TaomuTask;

public interface ITaomuService {
    void service(TaomuTask taskPool);
}

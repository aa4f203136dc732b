/*
 * Process-wide unbounded blocking queue of TaskEntity objects, shared through getInstance, though
 * other instances can still be constructed directly.
 */
package cool.taomu.core;

import cool.taomu.core.entity.TaskEntity;

import java.util.concurrent.LinkedBlockingQueue;

public class TaomuTask extends LinkedBlockingQueue<TaskEntity> {

    private static final TaomuTask INSTANCE = new TaomuTask();

    public static TaomuTask getInstance() {
        return INSTANCE;
    }
}

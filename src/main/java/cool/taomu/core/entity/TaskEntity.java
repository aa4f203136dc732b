/*
 * Empty serializable task type, which the tests send across the network as Java-serialized bytes.
 */
package cool.taomu.core.entity;

import java.io.Serializable;

public class TaskEntity implements Serializable {
}

/*
 * Runs servers on background threads, sends bytes to them through a Thrift binary-protocol client,
 * and checks what reaches the shared queue; the class setup serves port 9090, which
 * dropsWhatIsNoTask reuses.
 */
package cool.taomu.thrift;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cool.taomu.core.TaomuTask;
import cool.taomu.core.entity.TaskEntity;

import java.nio.ByteBuffer;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;
import org.junit.BeforeClass;
import org.junit.Test;

public class NetworkThreadServerTest {

    /**
     * Shared by all tests, each of which polls what it sends, so the queue starts empty for
     * dropsWhatIsNoTask.
     */
    private static final TaomuTask pool = new TaomuTask();

    private static final byte[] TASK = SerializationUtils.serialize(new TaskEntity());

    private static void send(int port, byte[] bytes) throws Exception {
        try (TSocket socket = new TSocket("localhost", port)) {
            // Servers start asynchronously, so connecting is retried every 100 ms and gives up by
            // rethrowing on the 51st failure, about 5 seconds in.
            for (int tries = 0; !socket.isOpen(); tries++) {
                try {
                    socket.open();
                } catch (TTransportException e) {
                    if (tries == 50) throw e;
                    Thread.sleep(100);
                }
            }
            new NetworkThread.Client(new TBinaryProtocol(socket)).execute(ByteBuffer.wrap(bytes));
        }
    }

    @BeforeClass
    public static void serviceFromConfigTakesTask() throws Exception {
        new Thread(() -> new NetworkThreadServer().service(pool)).start();
        send(9090, TASK);
        // poll() does not wait, so this holds only if the task is queued before execute returns.
        assertNotNull(pool.poll());
    }

    @Test
    public void startServesOnGivenPort() throws Exception {
        new Thread(() -> NetworkThreadServer.start("localhost", 9091)).start();
        new Thread(() -> NetworkThreadServer.start("localhost", 9092, 4, 2)).start();
        send(9091, TASK);
        send(9092, TASK);
        assertNotNull(pool.poll());
        assertNotNull(pool.poll());
    }

    @Test
    public void dropsWhatIsNoTask() throws Exception {
        // Neither non-object bytes nor a serialized String may reach the queue; the valid task
        // sent after them shows the server still accepts work.
        send(9090, "no object".getBytes());
        send(9090, SerializationUtils.serialize("no task"));
        assertTrue(pool.isEmpty());
        send(9090, TASK);
        assertNotNull(pool.poll());
    }
}

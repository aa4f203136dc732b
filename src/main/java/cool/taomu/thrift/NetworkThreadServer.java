/*
 * Receives serialized tasks through a Thrift service and adds them to a shared task pool.
 * service() stores the given pool, reads host, port and thread limits from ./config/thrift.yml and
 * starts the server through start. Each incoming execute call turns the buffer's bytes back into a
 * TaskEntity and adds it to that pool. Failures inside execute are logged at info level and are
 * not reported back to the caller.
 */
package cool.taomu.thrift;

import cool.taomu.core.TaomuTask;
import cool.taomu.core.entity.TaskEntity;
import cool.taomu.core.inter.ITaomuService;
import cool.taomu.thrift.entity.ThriftConfig;
import cool.taomu.util.ThriftUtils;
import cool.taomu.util.YamlUtils;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.commons.lang3.SerializationException;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkThreadServer implements NetworkThread.Iface, ITaomuService {

    private final Logger LOG = LoggerFactory.getLogger(NetworkThreadServer.class);

    /**
     * Static, so the new instance built in start uses the same pool that service assigned; service
     * replaces it before starting the server.
     */
    private static TaomuTask taomuTask = TaomuTask.getInstance();

    @Override
    public void execute(ByteBuffer data) throws TException {

        try {
            // Copies only the bytes between position and limit; for example, position 4 and limit
            // 10 yields 6 bytes. array() throws for a buffer without an accessible backing array,
            // and the catch below logs that.
            byte[] bytes = Arrays.copyOfRange(data.array(), data.position(), data.limit());
            TaskEntity task = SerializationUtils.deserialize(bytes);
            // A missing pool raises a NullPointerException here, which the general catch below
            // only logs, so the task is dropped.
            if (taomuTask == null) {
                throw new NullPointerException();
            } else {
                taomuTask.add(task);
            }
        } catch (SerializationException e) {
            LOG.info("反序列化失败", e);
        } catch (Exception e) {
            LOG.info("Exception:", e);
        }


    }

    /**
     * 开启网络线程的服务
     * @param host 主机
     * @param port 端口
     * @param max 最多的线程数
     * @param min 最少的线程数
     */
    public static void start(String host, int port, int max, int min) {
        NetworkThreadServer server = new NetworkThreadServer();
        // The generated Processor sends each incoming execute request to this server's execute
        // method.
        TProcessor tprocessor = new NetworkThread.Processor<>(server);
        InetSocketAddress isa = new InetSocketAddress(host, port);
        ThriftUtils.startServer(tprocessor, isa, max, min);
    }

    /**
     * 开启网络线程的服务
     * @param host 主机
     * @param port 端口
     */
    public static void start(String host, int port) {
        NetworkThreadServer server = new NetworkThreadServer();
        TProcessor tprocessor = new NetworkThread.Processor<>(server);
        InetSocketAddress isa = new InetSocketAddress(host, port);
        // Same as the overload above, but without passing thread counts to ThriftUtils.
        ThriftUtils.startServer(tprocessor, isa);
    }

    /**
     * 开启thrift 服务
     */
    @Override
    public void service(TaomuTask taskPool) {
        taomuTask = taskPool;
        ThriftConfig config = YamlUtils.read("./config/thrift.yml", ThriftConfig.class);
        start(config.getHost(), config.getPort(),config.getMaxThreads(),config.getMinThreads());
    }

    public static void main(String[] args) {
        // Runs the service with the singleton pool, so the config file must exist relative to the
        // working directory.
        new NetworkThreadServer().service(TaomuTask.getInstance());
    }

}

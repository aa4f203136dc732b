/*
 * Starts a blocking Thrift thread-pool server on a socket address, using the library's default
 * worker counts unless explicit bounds are given.
 */
package cool.taomu.util;

import java.net.InetSocketAddress;

import org.apache.thrift.TProcessor;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThriftUtils {

    private static final Logger LOG = LoggerFactory.getLogger(ThriftUtils.class);

    public static void startServer(TProcessor processor, InetSocketAddress isa) {
        // Built with a null transport only to read the default worker counts; it is never served.
        TThreadPoolServer.Args defaults = new TThreadPoolServer.Args(null);
        startServer(processor, isa, defaults.maxWorkerThreads, defaults.minWorkerThreads);
    }

    public static void startServer(TProcessor processor, InetSocketAddress isa, int max, int min) {
        try {
            LOG.info("Thrift 服务: {}", isa);
            // serve() blocks while the server runs; if the socket cannot be opened, the error is
            // only logged and the method returns.
            new TThreadPoolServer(new TThreadPoolServer.Args(new TServerSocket(isa))
                    .processor(processor).maxWorkerThreads(max).minWorkerThreads(min)).serve();
        } catch (TTransportException e) {
            LOG.error("无法打开 " + isa, e);
        }
    }
}

/*
 * Holds the Thrift server settings that YamlUtils reads from the YAML config. The server uses
 * host, port, maxThreads and minThreads.
 */
package cool.taomu.thrift.entity;

import org.eclipse.xtend.lib.annotations.Accessors;
import org.eclipse.xtext.xbase.lib.Pure;

@Accessors
public class ThriftConfig {
    private String host;
    private int port;
    private int maxThreads;
    private int minThreads;
    /**
     * Boxed Integer, so it stays null when the YAML leaves it out, whereas the int fields default
     * to 0. The server shown never reads it.
     */
    private Integer selector;

    @Pure
    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Pure
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Pure
    public int getMaxThreads() {
        return maxThreads;
    }

    public void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    @Pure
    public int getMinThreads() {
        return minThreads;
    }

    public void setMinThreads(int minThreads) {
        this.minThreads = minThreads;
    }

    @Pure
    public Integer getSelector() {
        return selector;
    }

    public void setSelector(Integer selector) {
        this.selector = selector;
    }
}

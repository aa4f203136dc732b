namespace java cool.taomu.thrift

service NetworkThread {
    void execute(1: binary data)
}

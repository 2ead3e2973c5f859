/*
 * Public fields only, with no behavior; the values are written directly by whoever fills the
 * object before encoding.
 */
package unnamed;

/**
 * Plain description of a device, as DeviceInfoEncoder writes it.
 */
public final class DeviceInfo extends AbstractStub {
    public int arch;
    public String model;
    public int cores;
    public long ram;
    public long diskSpace;
    public boolean simulator;
    public int state;
    public String manufacturer;
    public String modelClass;
}

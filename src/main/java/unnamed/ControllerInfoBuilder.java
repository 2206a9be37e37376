/*
 * One-shot builder for ControllerDeviceInfo. Each setter stores one field and returns this for
 * chaining, and build hands out the object and drops the builder's reference. After build, every
 * setter and a second build throw IllegalStateException, so one builder yields at most one
 * instance.
 */
package unnamed;

public final class ControllerInfoBuilder
{
  private ControllerDeviceInfo info;

  public ControllerInfoBuilder()
  {
    info = new ControllerDeviceInfo();
  }

  public final ControllerDeviceInfo build()
  {
    checkNotBuilt();
    ControllerDeviceInfo info2 = info;
    // Clearing info is what marks the builder as used, and the returned object is no longer
    // reachable through the builder.
    info = null;
    return info2;
  }

  public final ControllerInfoBuilder setBatteryLevel(Integer batteryLevel)
  {
    checkNotBuilt();
    this.info.batteryLevel = batteryLevel;
    return this;
  }

  public final ControllerInfoBuilder setId(String id)
  {
    checkNotBuilt();
    this.info.id = id;
    return this;
  }

  public final ControllerInfoBuilder setName(String name)
  {
    checkNotBuilt();
    this.info.name = name;
    return this;
  }
  
  public final void checkNotBuilt()
  {
    // info is null only after build has run.
    if (info == null)
      throw new IllegalStateException("ControllerInfo.Builder already built!");
  }



public final ControllerInfoBuilder setHardwareVersion(String hardwareVersion)
{
  checkNotBuilt();
  info.hardwareVersion = hardwareVersion;
  return this;
}

public final ControllerInfoBuilder setFirmwareVersion(String firmwareVersion)
{
  checkNotBuilt();
  info.firmwareVersion = firmwareVersion;
  return this;
}

public final ControllerInfoBuilder setSoftwareRevision(String softwareRevision)
{
  checkNotBuilt();
  info.softwareRevision = softwareRevision;
  return this;
}

public final ControllerInfoBuilder setManufacturer(String manufacturer)
{
  checkNotBuilt();
  info.manufacturer = manufacturer;
  return this;
}
}

/*
 * Mutable snapshot of raw battery readings that BatteryManagerImpl.getBatteryInfo fills from the
 * battery-changed broadcast extras; fields left unset read as 0.
 */
package com.zenrivio.android.battery;

public final class BatteryInfo {
  public int status;
  public int plugged;
  public int level;
  public int scale;
  public int health;
  public int temperature;
  public int voltage;

  public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("BatteryInfo {");
    b.append(" status = ").append(this.status);
    b.append(", plugged = ").append(this.plugged);
    b.append(", health = ").append(this.health);
    b.append(", level = ").append(this.level);
    b.append(", scale = ").append(this.scale);
    b.append(", temperature = ").append(this.temperature);
    b.append(", voltage = ").append(this.voltage);
    return b.toString();
  }
}

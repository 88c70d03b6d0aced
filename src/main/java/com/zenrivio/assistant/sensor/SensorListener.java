package com.zenrivio.assistant.sensor;

/**
 * Told when a sensor reading of the battery assistant changes.
 */
public interface SensorListener {
    void onSensorChanged();
}

package com.zenrivio.stp.pp;

/**
 * Interface of point product map. This is a service of STP framework. it stores all point
 * products which need to register their configurations to STP SDK
 */
public interface PointProductMap {
    /**
     * Service key used by the delegate; also reused as the implementation's log tag.
     */
    String NAME = "mfe:PPUMap";

    /**
     * Returns the point product component registered with the given name. if the component is
     * not registered to the map, {@code null} will be returned.
     *
     * @param key name of the point product component.
     * @return the component by the {@code key} if found, or {@code null} if not.
     */
    PointProductConfig.Component getPointProductComponent(String key);

    /**
     * Returns one space-separated "name-version" pair per registered component.
     */
    String getTechSdksVersion();

}

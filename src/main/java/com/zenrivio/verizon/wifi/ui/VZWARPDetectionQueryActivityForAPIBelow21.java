/*
 * Adds nothing; behaves exactly as VZWARPDetectionQueryActivity, API checks included.
 */
package com.zenrivio.verizon.wifi.ui;

public class VZWARPDetectionQueryActivityForAPIBelow21 extends VZWARPDetectionQueryActivity {
}

package com.zenrivio.mcs;

/**
 * This class represents a UVirtran SWI environment.
 */
public class McsUVirtranSwi {
    /**
     * This is the callback interface that allows the McsUVirtranSwi class instance to communicate with the
     * package using this class.
     */
    public interface Callback {
        /**
         * This method is invoked when the package using this SWI class has encountered a SWI.
         * 
         * @param swi The {@link McsUVirtranSwi} object that is used for accessing the virtual
         *            registers, etc.
         * @param swiNumber The SWI number.
         * @return The return code from this method will be treated as UVirtran script return code
         */
        public abstract int reportSWI(McsUVirtranSwi swi, int swiNumber);
    }

    /** The success code for SWI function */
    public static final int MCS_UVSWI_OK          = 0;
    /** The "inidcate error" return code. */
    public static final int MCS_UVSWI_ERROR       = -1023;
    /** The return code when an unsupported SWI is encountered */
    public static final int MCS_UVSWI_NOTSUPPORTED = -1012;

    /**
     * Converts the given integer register id to a floating point register id
     * 
     * @param regID The integer register id
     * @return The floating point register id
     */
    public static int floatReg(int regID) {
        // Adds 0x1000 to address the float register with the same index. For example, register 3
        // becomes 0x1003.
        return regID + MCS_UVSWI_FLOAT_REG_BASE;
    }

    /**
     * Converts the given integer register id to a 64-bit long integer register id
     * 
     * @param regID The integer register id
     * @return The 64-bit long integer register id
     */
    public static int longReg(int regID) {
        // Adds 0x800 to address the 64-bit register with the same index. For example, register 3
        // becomes 0x803.
        return regID + MCS_UVSWI_LONG_REG_BASE;
    }

    /**
     * Every native call takes the environment handle as its first argument, so all access goes
     * through one instance's handle.
     */
    private static native Number McsUVSWIRegisterGet(long env, int vreg); ///<virtual register
    private static native void McsUVSWIRegisterSet(long env, int vreg, Number val);
    private static native byte[] McsUVSWIVmaRead(long env, int vma, int num);
    private static native Number McsUVSWIVmaRegister(long env, int vma, int num); ///< read fixnum from vma
    private static native void McsUVSWIVmaWrite(long env, int vma, byte[] buffer, int offset, int num);

    /**
     * @brief Virtual register id bases. They are added to a register id to address floating
     *           point and 64-bit long integer registers.
     */
    private static final int MCS_UVSWI_FLOAT_REG_BASE = 0x1000;
    /**
     * Both bases are added to a plain register id. That plain id keeps its own value when passed
     * unchanged to registerGet or registerSet.
     */
    private static final int MCS_UVSWI_LONG_REG_BASE = 0x800;

    /**
     * Environment handle held for this object's lifetime. No Java method here changes or clears
     * it.
     */
    private long mUvSWiEnv;

    /**
     * Private, so no Java code outside this class can create an instance.
     */
    private McsUVirtranSwi(long uvSWiEnv) {
        mUvSWiEnv = uvSWiEnv;
    }

    /**
     * Reads a virtual register.
     * 
     * @param vreg The virtual register id. Use {@link #floatReg} or {@link #longReg} to address
     *            floating point or 64-bit long integer registers.
     * @return The register value in the form of a float or an integer.
     */
    public Number registerGet(int vreg) {
        // The runtime type of the Number depends on which register space vreg falls in after
        // floatReg or longReg.
        return McsUVSWIRegisterGet(mUvSWiEnv, vreg);
    }

    /**
     * write a virtual register
     * @param vreg The virtual register id. Use {@link #floatReg} or {@link #longReg} to address
     *            floating point or 64-bit long integer registers.
     * @param val          The value to be set. When updating an integer register, the value must be a true
     *            integer. When updating a floating point register, the value must be a floating
     *            point number.
     */
    public void registerSet(int vreg, Number val) {
        // The Number's kind must match the register space addressed. See the javadoc above for
        // which kind each space needs.
        McsUVSWIRegisterSet(mUvSWiEnv, vreg, val);
    }

    /**
     * Read a block of memory from the virtual memory address space
     * @param vma          Virtual address to read from
     * @param num          Number of bytes to read
     * 
     * @return A block of memory read.
     */
    public byte[] vmaRead(int vma, int num) {
        return McsUVSWIVmaRead(mUvSWiEnv, vma, num);
    }

    /**
     * Reads a value from a virtual memory address.
     * @param vma          An address in the virtual memory space
     * @param size         The size of the value to be read
     * @return The value read
     */
    public Number vmaRegister(int vma, int size) {
        // Reads one numeric value of the given size, as opposed to vmaRead, which returns raw
        // bytes.
        return McsUVSWIVmaRegister(mUvSWiEnv, vma, size);
    }

    /**
     * Writes to the virtual memory address space
     * 
     * @param vma          The virtual memory address to be written to
     * @param buf          The block of memory to be written
     * @param offset       offset in the byte array to write from
     * @param num          The number of bytes to write
     */
    public void vmaWrite(int vma, byte[] buf, int offset, int num) {
        // Bytes are taken from buf starting at offset, num of them. The caller keeps offset plus
        // num within buf.
        McsUVSWIVmaWrite(mUvSWiEnv, vma, buf, offset, num);
    }
}

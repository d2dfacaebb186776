package com.valranix.coincrypto.io

/**
 * A writable sequence of *bytes*. Typically, implementations will buffer
 * output in some way to prevent excessive numbers of writes to the underlying
 * output source.
 */
interface Output {
    /**
     * Write a single byte to the output. The byte to be written is the eight low-order bits of the byte value `byteValue`. The 24 high-order bits of `byteValue` are ignored.
     * @param byteValue The byte value to be written.
     */
    fun write(byteValue: Int)
    /**
     * Writes [count] bytes from the byte array [buffer] starting at position [offset] to this output.
     * @param buffer buffer
     * @param offset first position
     * @param count the number of bytes to be written
     */
    fun write(buffer: ByteArray, offset: Int = 0, count: Int = buffer.size - offset)
}

package com.valranix.coincrypto.io

class ByteArrayOutput : Output {

    private var position = 0
    private var array = ByteArray(32)
    private fun ensureCapacity(elementsToAppend: Int) {
        if (position + elementsToAppend > array.size) {
            // Grows to twice the highest power of two in the needed size: 32 bytes full plus 1
            // more gives 33, and 32 shl 1 = 64.
            val newArray = ByteArray(Integer.highestOneBit(position + elementsToAppend) shl 1)
            array.copyInto(newArray)
            array = newArray
        }
    }

    /**
     * Write a single byte to the output. The byte to be written is the eight low-order bits of the byte value `byteValue`. The 24 high-order bits of `byteValue` are ignored.
     * @param byteValue The byte value to be written.
     */
    override fun write(byteValue: Int) {
        ensureCapacity(1)
        // Only the low 8 bits are stored.
        array[position] = byteValue.toByte()
        position += 1
    }

    override fun write(buffer: ByteArray, offset: Int, count: Int) {
        if (offset < 0 || offset > buffer.size || count < 0 || count > buffer.size - offset) {
            throw IndexOutOfBoundsException()
        } else {
            if (count == 0) return
            ensureCapacity(count)
            buffer.copyInto(array, position, offset, offset + count)
            position += count
        }
    }

    fun toByteArray(): ByteArray {
        // Copies only the written bytes, so the spare capacity is never returned.
        return array.copyInto(ByteArray(position), 0, 0, position)
    }
}

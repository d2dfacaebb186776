package com.valranix.coincrypto.io

/**
 * An input stream that uses a byte array as the underlying data source
 */
class ByteArrayInput(private val array: ByteArray) : Input {
    // position of the input stream
    private var position = 0
    /**
     * Returns an estimated upper bound on the number of bytes that can be
     * read (or skipped over) from this input stream without blocking
     * @return the estimate of the number of bytes that can be read (or skipped over) from this input stream without blocking or 0 if it's unknown
     */
    override fun getAvailableBytes(): Int {
        // Position never goes past array.size through these reads, so the clamp only keeps the
        // result from going negative.
        val remaining = array.size - position
        return if (remaining <= 0) 0 else remaining
    }

    /**
     * Reads the next byte of data from the input stream.
     *
     * @return     the next byte of data, or <code>-1</code> if the end of the
     *             stream is reached.
     */
    override fun read(): Int {
        // Masks to 0..255 so that byte 0xFF reads as 255 and not as -1, which would mean end of
        // stream.
        return if (position < array.size) array[position++].toInt() and 0xFF else -1
    }

    /**
     * Reads up to [length] bytes from the input stream and stores them into
     * the buffer array {@code b}, starting at [offset]. The number of bytes
     * actually read is returned as an integer.
     *
     *
     * If no byte is available because the stream is at end of
     * file, the value {@code -1} is returned; otherwise, if [length] is zero,
     * no bytes are read and {@code 0} is returned, else at least one
     * byte is read and stored into {@code b}.
     *
     *
     * The first byte read is stored into element {@code b[offset]}, the
     * next one into {@code b[offset+1]}, and so on. The number of bytes read is,
     * at most, equal to [length].
     *
     * @param      b   the buffer into which the data is read.
     * @return     the total number of bytes read into the buffer, or
     *             {@code -1} if there is no more data because the end of
     *             the stream has been reached.
     */
    override fun read(b: ByteArray, offset: Int, length: Int): Int {
        // Comparing against b.size - offset avoids the Int overflow that offset + length could
        // hit. Bounds are checked first, so a bad range throws even at end of stream.
        if (offset < 0 || offset > b.size || length < 0 || length > b.size - offset) {
            throw IndexOutOfBoundsException()
        } else if (position >= array.size) {
            // End of stream is tested before the zero-length case, so length 0 at the end returns
            // -1, not 0.
            return -1
        } else if (length == 0) {
            return 0
        } else {
            var l = length
            // Clamps to the bytes left: with 10 left and length 16, it copies 10 and returns 10.
            if (array.size - position < l) l = array.size - position
            array.copyInto(b, offset, position, position + l)
            position += l
            return l
        }
    }
}

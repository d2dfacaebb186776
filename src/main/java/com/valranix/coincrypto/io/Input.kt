package com.valranix.coincrypto.io

/**
 * Byte source for the coincrypto io helpers. Unlike a plain stream it reports how many bytes are
 * left. readNBytes trusts that count before reading. A return of 0 for "unknown" makes readNBytes
 * give null for any positive n.
 */
interface Input {
    /**
     * Reads the next byte of data from the input stream.
     * <p>
     * A subclass must provide an implementation of this method.
     *
     * @return     the next byte of data, or <code>-1</code> if the end of the
     *             stream is reached.
     */
    fun read(): Int

    /**
     * Reads up to [length] bytes from the input stream and stores them into
     * the buffer array {@code b}, starting at [offset]. The number of bytes
     * actually read is returned as an integer.
     *
     *
     *  If no byte is available because the stream is at end of
     * file, the value {@code -1} is returned; otherwise, if [length] is zero,
     * no bytes are read and {@code 0} is returned, else at least one
     * byte is read and stored into {@code b}.
     *
     *
     *  The first byte read is stored into element {@code b[offset]}, the
     * next one into {@code b[offset+1]}, and so on. The number of bytes read is,
     * at most, equal to [length].
     *
     * @param      b   the buffer into which the data is read.
     * @return     the total number of bytes read into the buffer, or
     * {@code -1} if there is no more data because the end of
     * the stream has been reached.
     */
    fun read(b: ByteArray, offset: Int = 0, length: Int = b.size - offset): Int

    /**
     * Returns an estimated upper bound on the number of bytes that can be
     * read (or skipped over) from this input stream without blocking
     * @return the estimate of the number of bytes that can be read (or skipped over) from this input stream without blocking or 0 if it's unknown
     */
    fun getAvailableBytes(): Int
}

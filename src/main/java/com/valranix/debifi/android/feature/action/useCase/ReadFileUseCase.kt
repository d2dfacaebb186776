package com.valranix.debifi.android.feature.action.useCase

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ReadFileUseCase @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Suspends and reads the contents of a file from a given URI as a String
     * on the IO dispatcher.
     *
     * @param uri The file URI to read.
     * @return The text contents of the file.
     *
     * @throws IOException If the input stream is not available or any IO error occurs.
     */
    suspend operator fun invoke(uri: Uri): String = withContext(ioDispatcher) {
        // openInputStream can return null; the elvis below turns that into the documented
        // IOException.
        val inputStream = appContext.contentResolver.openInputStream(uri)
        // use closes the stream even if reading throws; the whole file is read into memory as
        // UTF-8 text.
        inputStream?.use { stream ->
            stream.bufferedReader().readText()
        } ?: throw IOException("Failed to read file")
    }
}

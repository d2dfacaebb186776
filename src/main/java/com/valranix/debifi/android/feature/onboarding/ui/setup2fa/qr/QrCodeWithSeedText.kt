/*
 * Shows a TOTP setup step as either a loading spinner or a QR code above a tappable seed text,
 * cross-fading between them whenever the seed state changes. The QR image comes from a painter
 * that encodes the seed URL with ZXing on the IO dispatcher into a bitmap held in Compose state.
 * Until that bitmap is ready, a transparent bitmap of the same pixel size is drawn instead, so the
 * image keeps its size. Tapping anywhere on the seed row calls the caller's onCopy.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.qr

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.valranix.debifi.android.DebApplicationTheme
import com.valranix.debifi.android.R
import com.valranix.debifi.android.ui.design.Previews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The width applies both to the animated container and, through requiredWidth, to the seed row, so
 * both share one horizontal extent; minHeight only sets a floor, so the content may grow taller.
 */
@Composable
fun QrCodeWithSeedText(
    seedState: Setup2faQrViewModel.SeedState,
    onCopy: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 210.dp,
    minHeight: Dp = 190.dp,
    transitionSpec: AnimatedContentTransitionScope<Setup2faQrViewModel.SeedState>.() -> ContentTransform = { fadeIn() togetherWith fadeOut() },
) {
    // AnimatedContent compares the target states and runs transitionSpec when they differ, for
    // example from Loading to Secret, so the spinner fades out while the QR column fades in.
    AnimatedContent(
        targetState = seedState,
        modifier = modifier
            .width(width)
            .heightIn(min = minHeight),
        transitionSpec = transitionSpec,
        label = "QrCodeWithSeed TotpSeedState",
    ) { state ->
        when (state) {
            is Setup2faQrViewModel.SeedState.Loading ->
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize(),
                )

            is Setup2faQrViewModel.SeedState.Secret ->
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The QR encodes totpSeedUrl rather than the raw secret; at the default 150dp
                    // it sits centred inside the 210dp column.
                    QrCode(state.totpSeedUrl)
                    // requiredWidth makes the row exactly the outer width even if the column
                    // measures narrower, so a long seed is ellipsized inside that width rather
                    // than widening the layout.
                    SeedText(
                        seed = state.secret,
                        onCopy = onCopy,
                        modifier = Modifier.requiredWidth(width),
                    )
                }
        }
    }
}

/**
 * ContentScale.FillBounds stretches the bitmap to the Image bounds; because the bitmap is built
 * from the same size converted to pixels, at density 2.0 a 150dp image gets a 300px bitmap.
 */
@Composable
private fun QrCode(content: String, modifier: Modifier = Modifier, size: Dp = 150.dp) {
    Image(
        painter = rememberQrBitmapPainter(content, size),
        contentDescription = "TOTP Seed",
        modifier = modifier,
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
private fun SeedText(
    seed: String,
    onCopy: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    backgroundColor: Color = Color(0xFF2C2C2C),
    style: TextStyle = MaterialTheme.typography.bodyLarge,
) {
    val iconSize = 20.dp

    Row(
        modifier = modifier.clickable(onClick = onCopy),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = false) lets the text shrink to leave room for the 20dp icon but never
        // stretches it past its own content, and softWrap false with maxLines 1 turns overflow
        // into an ellipsis.
        Text(
            text = seed,
            modifier = Modifier
                .weight(1f, fill = false)
                .clip(RoundedCornerShape(4.dp))
                .background(backgroundColor)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = color,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = style,
        )

        Icon(
            painterResource(R.drawable.copy),
            contentDescription = "Copy",
            modifier = Modifier.size(iconSize),
            tint = color,
        )
    }
}

@Composable
private fun rememberQrBitmapPainter(
    content: String,
    size: Dp = 150.dp,
    padding: Dp = 0.dp,
): BitmapPainter {
    val density = LocalDensity.current
    val sizePx = with(density) { size.roundToPx() }
    val paddingPx = with(density) { padding.roundToPx() }
    // Keying remember on content resets the bitmap to null whenever the string changes; that
    // changes the LaunchedEffect key below and starts a new encode.
    var bitmap by remember(content) { mutableStateOf<Bitmap?>(null) }
    // The effect also restarts when the encoded bitmap is stored, and the null check makes that
    // second run return without encoding again.
    LaunchedEffect(bitmap) {
        if (bitmap != null) return@LaunchedEffect
        // Encode the QR code off the main thread; on failure a blank bitmap is produced
        launch(Dispatchers.IO) {
            val bitsMatrix: BitMatrix? = try {
                val writer = QRCodeWriter()
                val hints: MutableMap<EncodeHintType, Any> = LinkedHashMap()
                // With the default padding of 0 this hint requests no quiet-zone margin around the
                // code.
                hints[EncodeHintType.MARGIN] = paddingPx
                // ZXing renders the matrix at least as large as the requested size, which may be
                // larger, so the bitmap below takes its dimensions from the matrix rather than
                // from sizePx.
                writer.encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    sizePx,
                    sizePx,
                    hints,
                )
            } catch (e: WriterException) {
                null
            }
            // If encoding threw, the matrix is null, the bitmap falls back to sizePx by sizePx,
            // and every pixel is painted white.
            val width = bitsMatrix?.width ?: sizePx
            val height = bitsMatrix?.height ?: sizePx
            val qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Pixels are set one at a time; a 300 by 300 matrix means 90,000 setPixel
                    // calls, which is why this runs off the main thread.
                    qrBitmap.setPixel(x, y, if (bitsMatrix?.get(x, y) == true) Color.Black.toArgb() else Color.White.toArgb())
                }
            }
            // Writing the state from the IO coroutine triggers recomposition, which rebuilds the
            // painter through remember(bitmap).
            bitmap = qrBitmap
        }
    }
    // Until the QR bitmap is ready, show a transparent placeholder of the same size
    return remember(bitmap) {
        // The painter is recreated only when the bitmap reference changes.
        BitmapPainter((bitmap ?: Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.Transparent.toArgb()) }).asImageBitmap())
    }
}

@Previews
@Composable
private fun GreetingsPreview() {
    // The preview supplies a Secret state, so it renders the QR column rather than the spinner.
    DebApplicationTheme {
        QrCodeWithSeedText(
            seedState = Setup2faQrViewModel.SeedState.Secret(
                email = "email@example.com",
                secret = "SEED_PLACEHOLDER",
            ),
            onCopy = {},
        )
    }
}

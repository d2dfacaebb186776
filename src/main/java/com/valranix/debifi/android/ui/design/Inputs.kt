/*
 * Provides a single-line outlined text field used in two ways: with a keyboard type and IME
 * action, or with a full set of keyboard options. InputField only builds the keyboard options and
 * hands every other argument to InputFieldWithKeyboardOptions, which draws the field. The caller
 * owns the text, and every edit or clear goes back through onValueChange. The only state the field
 * keeps itself is whether a password field is currently shown or masked. The two private buttons
 * supply the trailing icon.
 */
package com.valranix.debifi.android.ui.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.valranix.debifi.android.ui.design.icons.AppIcons
import com.valranix.debifi.android.ui.design.icons.Visibility
import com.valranix.debifi.android.ui.design.icons.VisibilityOff

/**
 * Single-line Material 3 `OutlinedTextField` with a label, error and supporting
 * text, and optional clear and password-visibility trailing icons. The
 * keyboard is configured from [keyboardType] and [imeAction]; use
 * [InputFieldWithKeyboardOptions] to pass a full [KeyboardOptions].
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    errorText: String? = null,
    supportingText: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    clearable: Boolean = false,
    isPassword: Boolean = false,
) {
    // Only keyboardType and imeAction are set here; every other KeyboardOptions property keeps its
    // default.
    InputFieldWithKeyboardOptions(
        value = value,
        onValueChange = onValueChange,
        label = label,
        onDone = onDone,
        modifier = modifier,
        enabled = enabled,
        errorText = errorText,
        supportingText = supportingText,
        options =
            KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
        clearable = clearable,
        isPassword = isPassword,
    )
}

/**
 * Variant of [InputField] that lets the caller supply a full [KeyboardOptions].
 * [onDone] is invoked for any IME action.
 */
@Composable
fun InputFieldWithKeyboardOptions(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    errorText: String? = null,
    supportingText: String? = null,
    options: KeyboardOptions = KeyboardOptions.Default,
    clearable: Boolean = false,
    isPassword: Boolean = false,
) {
    // A blank error string counts as no error, so "  " neither turns the field red nor shows error
    // text, the same test used in the supporting row.
    val isError = errorText.isNullOrBlank() == false
    // Starts as true for non-password fields, so their text is never masked. The remember has no
    // key, so a later change of isPassword does not reset this flag.
    var visible by remember { mutableStateOf(!isPassword) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        isError = isError,
        trailingIcon = when {
            // Checked first, so a password field never shows the clear button, even when clearable
            // is true.
            isPassword -> {
                {
                    VisibilityToggle(
                        visible = visible,
                        onClick = { visible = !visible },
                    )
                }
            }
            // The button shows only while there is text. Clicking it sends "" to onValueChange,
            // and it disappears once the caller passes that empty value back.
            clearable && value.isNotEmpty() -> {
                {
                    ClearInputButton(onClick = { onValueChange("") })
                }
            }
            else -> null
        },
        supportingText = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Error and supporting text can both appear, side by side and 16dp apart, aligned
                // on their baselines.
                if (!errorText.isNullOrBlank()) {
                    TextError(errorText, modifier = Modifier.alignByBaseline())
                }
                if (!supportingText.isNullOrBlank()) {
                    TextSupporting(supportingText, modifier = Modifier.alignByBaseline())
                }
            }
        },
        singleLine = true,
        visualTransformation = if (isPassword && !visible) {
            // The text is masked only while a password field is hidden; pressing the toggle flips
            // visible and shows the plain text.
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        },
        keyboardOptions = options,
        keyboardActions = KeyboardActions(onAny = { onDone() }),
        shape = RoundedCornerShape(8.dp),
    )
}

/**
 * Trailing button that reports a click to the caller; the caller passes a lambda that empties the
 * field.
 */
@Composable
private fun ClearInputButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            imageVector = AppIcons.Cancel,
            contentDescription = "Clear",
        )
    }
}

/**
 * The icon and label describe the action a press will take: while the password is visible, it
 * shows VisibilityOff with "Hide password", and while it is hidden, Visibility with "Show
 * password".
 */
@Composable
private fun VisibilityToggle(
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            imageVector = if (visible) AppIcons.VisibilityOff else AppIcons.Visibility,
            contentDescription = if (visible) "Hide password" else "Show password",
        )
    }
}

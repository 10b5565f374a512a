/*
 * Shared Jetpack Compose pieces for settings-style screens: a toolbar with a back arrow, tappable
 * and switch setting rows, thin dividers in both directions, a localized footer tip, and a helper
 * that colors the system bars. Each piece takes its colors from ThemeColors each time it composes.
 * The top-level functions hold the layout and behavior, and the CommonComponents object passes its
 * callers' arguments on to them. The rows and the switch hold no selection of their own: the
 * caller passes values in and gets taps and toggles back through callbacks, then supplies the new
 * value on the next composition.
 */
package app.ui

import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.datastore.AppSettingsHolder
import app.datastore.LocaleSettings
import app.datastore.isNotNullOrEmpty
import app.locals.getDisplayLocale
import app.ui.theme.ThemeColors
import galnonor.config.DrawableResIds
import galnonor.config.StringResIds

/**
 * Builds a two-line footer whose texts both have the target locale's country name filled in. The
 * locale and the language code are collected only while the lifecycle is at least STARTED.
 */
@Composable()
fun BottomTips() {
    val currentToLocale = LocaleSettings.getCurrentToLocale().collectAsStateWithLifecycle()
    val currentLanguageCode = AppSettingsHolder.getCurrentLanguageCode().collectAsStateWithLifecycle()
    // derivedStateOf tracks reads of both State objects, so the country name is recomputed when
    // either the target locale or the display language changes. That is why remember needs no keys
    // here.
    val countryName by remember {
        derivedStateOf {
            currentToLocale.value.getDisplayCountry(
                getDisplayLocale(
                    currentLanguageCode.value
                )
            )
        }
    }
    val mainColor1: Color = ThemeColors.getMainColor1()
    Column(
        modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp), 
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(
                StringResIds.bottomTipsTitle, 
                countryName
            ),
            color = mainColor1,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        Text(
            text = stringResource(
                StringResIds.bottomTipsDetail, 
                countryName
            ),
            color = mainColor1,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * A full-width line whose height is the thickness. A nonzero horizontalPadding sets both sides and
 * overrides paddingStart and paddingEnd. For example, horizontalPadding = 8.dp with paddingStart =
 * 16.dp gives 8.dp on each side.
 */
@Composable()
fun PTHorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.getDivider(),
    thickness: Dp = 1.dp,
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    horizontalPadding: Dp = 0.dp,
) {
    val paddingModifier = if (horizontalPadding == 0.dp) {
        Modifier.padding(start = paddingStart, end = paddingEnd)
    } else {
        Modifier.padding(horizontal = horizontalPadding)
    }
    // A hairline thickness is drawn as one physical pixel
    val lineThickness = if (thickness == Dp.Hairline) (1.0f / LocalDensity.current.density).dp else thickness
    // The padding sits before background in the chain, so the indent stays uncolored and only the
    // inner width is painted.
    Box(
        modifier = modifier
        .then(paddingModifier)
        .fillMaxWidth()
        .height(lineThickness)
        .background(color = color)
    )
}

/**
 * A 56.dp bar with the back arrow at the start and the title centered across the whole bar, not in
 * the space after the arrow.
 */
@Composable()
fun PTToolbar(title: String, onFinish: () -> Unit) {
    val mainColor1: Color = ThemeColors.getMainColor1()
    Box(
        modifier = Modifier
        .fillMaxWidth()
        .height(56.dp), 
    ) {
        // clickable comes before padding and the icon fills the bar's height, so the tap area
        // takes in the 16.dp on each side and the full 56.dp height.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "back icon",
            tint = mainColor1,
            modifier = Modifier
            .align(Alignment.CenterStart)
            .fillMaxHeight()
            .clickable(onClick = onFinish)
            .padding(start = 16.dp, end = 16.dp), 
        )
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = mainColor1,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable()
fun PTVerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.getDivider(),
    thickness: Dp = 1.dp,
    paddingTop: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    verticalPadding: Dp = 0.dp,
) {
    val paddingModifier = if (verticalPadding == 0.dp) {
        Modifier.padding(top = paddingTop, bottom = paddingBottom)
    } else {
        Modifier.padding(vertical = verticalPadding)
    }
    // A hairline thickness is drawn as one physical pixel
    val lineThickness = if (thickness == Dp.Hairline) (1.0f / LocalDensity.current.density).dp else thickness
    Box(
        modifier = modifier
        .then(paddingModifier)
        .fillMaxHeight()
        .width(lineThickness)
        .background(color = color)
    )
}

/**
 * checked here decides whether the row responds to taps and shows the trailing icon. When it is
 * false, the row cannot be tapped and the icon is hidden.
 */
@Composable()
fun SettingItem(
    height: Dp = 52.dp,
    title: String,
    subtitle: String? = null,
    checked: Boolean = true,
    onClick: () -> Unit = {},
) {
    val mainColor1: Color = ThemeColors.getMainColor1()
    val mainColor2: Color = ThemeColors.getMainColor2()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
        .fillMaxWidth()
        .height(height)
        .clickable(
            enabled = checked, 
            onClick = onClick
        )
        .padding(start = 18.dp, end = 18.dp), 
    ) {
        Text(
            text = title,
            color = mainColor1,
            fontSize = 18.sp,
        )
        // The weighted spacer takes all free width, which pushes the subtitle and the icon against
        // the end padding.
        Spacer(
            modifier = Modifier
            .weight(1.0f)
        )
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                color = mainColor2,
                fontSize = 16.sp,
            )
        }
        if (checked) {
            Image(
                painter = painterResource(DrawableResIds.settingItemTrailingIcon),
                contentDescription = null,
                modifier = Modifier.padding(start = 2.dp)
            )
        }
    }
}

/**
 * A controlled switch row: the Switch shows the checked value it is given, and onCheckedChange
 * only reports the requested value. The switch flips on screen only once the caller passes the new
 * value back in.
 */
@Composable()
fun SettingSwitchItem(
    height: Dp = 62.dp,
    title: String,
    subtitle: String? = null,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Holds the latest checked value across recompositions without restarting anything.
    val resetStatus = rememberUpdatedState(checked)
    val mainColor1: Color = ThemeColors.getMainColor1()
    val mainColor2: Color = ThemeColors.getMainColor2()
    val white: Color = ThemeColors.getWhite()
    val mainColor3: Color = ThemeColors.getMainColor3()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
        .fillMaxWidth()
        .height(height)
        .padding(start = 18.dp, end = 18.dp), 
    ) {
        // weight(1f) gives the text column only the width the Switch leaves over, so a long title
        // or subtitle never pushes the Switch out of the row.
        Column(
            modifier = Modifier
            .weight(1.0f), 
        ) {
            Text(
                text = title,
                color = mainColor1,
                fontSize = 18.sp,
            )
            if (subtitle.isNotNullOrEmpty()) {
                PTText(
                    text = subtitle ?: "",
                    color = mainColor2,
                    fontSize = 12.sp,
                    minFontSize = 6.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Switch(
            checked = readBooleanState(resetStatus), 
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = white, 
                checkedTrackColor = mainColor1, 
                uncheckedThumbColor = white, 
                uncheckedTrackColor = mainColor3, 
                uncheckedBorderColor = mainColor3, 
            )
        )
    }
}

/**
 * Sets the activity window's status and navigation bar colors, and picks dark or light bar icons
 * from each color's brightness.
 */
@Composable()
fun SystemBarsCompatible(
    statusBarColor: Color, 
    navigationBarColor: Color, 
) {
    val view: View = LocalView.current
    // Skipped in the layout editor preview, where the view is not attached to a real activity
    // window.
    if (!view.isInEditMode) {
        // Keyed on both colors, so the window is updated again only when one of them changes, not
        // on every recomposition.
        LaunchedEffect(
            statusBarColor, 
            navigationBarColor, 
        ) {
            // The view's context must be a ComponentActivity; the cast throws otherwise.
            val window = (view.context as ComponentActivity).window
            WindowCompat.getInsetsController(
                window, 
                view
            ).also { windowInsetsController ->
                window.statusBarColor = statusBarColor.toArgb()
                window.navigationBarColor = navigationBarColor.toArgb()
                // Light appearance means dark icons. White has luminance 1.0 and gets dark icons;
                // black has 0.0 and gets light ones.
                windowInsetsController.isAppearanceLightStatusBars = statusBarColor.luminance() > 0.5f
                // Light navigation bar icons exist only from API 26, so older devices keep the
                // default navigation icons.
                if (Build.VERSION.SDK_INT >= 26) {
                    windowInsetsController.isAppearanceLightNavigationBars = navigationBarColor.luminance() > 0.5f
                }
            }
        }
    }
}

/**
 * Reads the State's current value during composition, so the Switch always shows the latest
 * checked.
 */
private fun readBooleanState(state: State<Boolean>): Boolean = state.value

/**
 * The shared components under the names and parameters the settings screen and the Java dialogs call them by;
 * each hands on to the top-level composable above. The dividers keep the JVM names the Java calls use.
 */
object CommonComponents {
    /**
     * Uses darkStatusBarColor when the system is in dark theme and lightStatusBarColor otherwise.
     * The chosen color is applied to both the status bar and the navigation bar.
     */
    @Composable
    fun SystemBarsCompatible(lightStatusBarColor: Color, darkStatusBarColor: Color) {
        val color = if (isSystemInDarkTheme()) darkStatusBarColor else lightStatusBarColor
        app.ui.SystemBarsCompatible(statusBarColor = color, navigationBarColor = color)
    }

    @Composable
    fun PTToolbar(title: String, onBackClick: () -> Unit) = app.ui.PTToolbar(title, onBackClick)

    /**
     * selectedValue becomes the subtitle. checked keeps its default of true, so these rows are
     * always tappable and always show the trailing icon.
     */
    @Composable
    fun SettingItem(title: String, selectedValue: String? = null, onClick: () -> Unit = {}) =
        app.ui.SettingItem(title = title, subtitle = selectedValue, onClick = onClick)

    @Composable
    fun SettingSwitchItem(title: String, subtitle: String? = null, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
        app.ui.SettingSwitchItem(title = title, subtitle = subtitle, checked = checked, onCheckedChange = onCheckedChange)

    @Composable
    fun BottomTips() = app.ui.BottomTips()

    @JvmStatic
    @JvmName("PTHorizontalDivider_9cHIKzk")
    @Composable
    fun PTHorizontalDivider(
        modifier: Modifier = Modifier,
        color: Color = ThemeColors.getDivider(),
        thickness: Dp = 1.dp,
        startIndent: Dp = 0.dp,
        endIndent: Dp = 0.dp,
        horizontalPadding: Dp = 0.dp,
    ) = app.ui.PTHorizontalDivider(modifier, color, thickness, startIndent, endIndent, horizontalPadding)

    /**
     * Arguments are passed by position in the same order as the top-level vertical divider, so a
     * nonzero verticalPadding still overrides paddingTop and paddingBottom.
     */
    @JvmStatic
    @JvmName("PTVerticalDivider_9cHIKzk")
    @Composable
    fun PTVerticalDivider(
        modifier: Modifier = Modifier,
        color: Color = ThemeColors.getDivider(),
        thickness: Dp = 1.dp,
        paddingTop: Dp = 0.dp,
        paddingBottom: Dp = 0.dp,
        verticalPadding: Dp = 0.dp,
    ) = app.ui.PTVerticalDivider(modifier, color, thickness, paddingTop, paddingBottom, verticalPadding)
}

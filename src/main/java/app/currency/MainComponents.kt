/*
 * Builds the main currency screen: an amount card with its own keypad, a hint naming the target
 * country and its currency, a settings button and bottom tips. GalnoNorContent owns the typed
 * amount as a string. It edits the amount through the keypad and delete callbacks and passes it
 * down to AmountDisplayCard, which converts it with the view model's exchange rate and adds a
 * remark. Both composables collect the from and to locales from shared flows, so a locale change
 * made elsewhere updates the labels and the hint. VideoPlayer owns an ExoPlayer for as long as it
 * stays in composition.
 */
package app.currency

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.android.billingclient.api.ProductDetails
import com.nortator.galnonor.MainApplication
import com.nortator.galnonor.setting.PTSettingsActivity
import kotlinx.coroutines.delay
import galnonor.config.PRODUCT_ID_UNLOCK_PRO
import galnonor.config.R
import galnonor.config.getRemarkText
import galnonor.config.switchAmount
import app.ui.PTText
import app.ui.BottomTips
import app.ui.SystemBarsCompatible
import app.ui.theme.MainColor1
import app.ui.theme.MainColor2
import app.ui.theme.MainColor3
import app.ui.theme.MainColor6
import app.ui.theme.White
import app.settings.getDisplayLocale
import app.billing2.BillingManager
import app.datastore.AppSettingsHolder
import app.datastore.currentFromLocale
import app.datastore.currentToLocale
import app.datastore.getPTCurrencyByCountryCode
import app.datastore.isEmptyOrZero
import app.datastore.px2Dp
import app.datastore.toDoubleOrDefault

@Composable
fun GalnoNorContent(mainViewModel: CurrencyViewModel) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    SystemBarsCompatible(MainColor6, MainColor6)
    var amount by remember { mutableStateOf("0") }
    // Reset the entered amount after 10 seconds without input
    LaunchedEffect(amount) {
        if (amount.isEmpty()) return@LaunchedEffect
        delay(10000L)
        amount = "0"
    }
    Column(modifier = Modifier.fillMaxSize().background(MainColor6), horizontalAlignment = Alignment.CenterHorizontally) {
        val toLocale by currentToLocale.collectAsStateWithLifecycle()
        val languageCode by AppSettingsHolder.settingFlow.collectAsStateWithLifecycle()
        val billingManager = BillingManager.getInstance(MainApplication.getApplication())
        val productDetailsList by billingManager.productDetailsFlow.collectAsStateWithLifecycle()
        val productStates by billingManager.productStatesFlow.collectAsStateWithLifecycle()
        var proProductDetails by remember { mutableStateOf<ProductDetails?>(null) }
        var proUnlocked by remember { mutableStateOf(false) }
        LaunchedEffect(productStates, productDetailsList) {
            proProductDetails = productDetailsList?.firstOrNull { it.productId == PRODUCT_ID_UNLOCK_PRO }
            proUnlocked = productStates[PRODUCT_ID_UNLOCK_PRO] ?: false
        }
        val pagerState = rememberPagerState(pageCount = { 1 })
        // Height of the amount card in pixels, as reported by onSizeChanged on each layout. It is
        // read back through px2Dp as the height of the video card, so the two cards line up.
        var cardHeight by remember { mutableIntStateOf(0) }
        HorizontalPager(state = pagerState, verticalAlignment = Alignment.Top) { selectedIndex ->
            when (selectedIndex) {
                // The outer padding comes before onSizeChanged, so cardHeight leaves out the 32,
                // 78 and 32 dp margins but includes the white card and its inner padding.
                0 ->
                Column(modifier = Modifier.padding(start = 32.dp, top = 78.dp, end = 32.dp).fillMaxWidth().onSizeChanged { cardHeight = it.height }.background(White, RoundedCornerShape(20.dp)).padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 24.dp)) {
                    // Delete removes the last character and falls back to "0" when nothing is
                    // left, so "12" becomes "1", and "5" or "0." becomes "0".
                    AmountDisplayCard(mainViewModel, amount, { val remaining = amount.dropLast(1); amount = if (remaining.isEmpty()) "0" else remaining })
                    Spacer(modifier = Modifier.height(12.dp))
                    // A leading zero is replaced by the first digit, so "0" then "5" gives "5". A
                    // "." is appended instead, giving "0.". Once a dot is typed, digits append, so
                    // "0.0" then "7" gives "0.07", and a second "." is ignored.
                    NumericKeypad(onDigitClick = { digit -> if (amount.isEmptyOrZero() && digit != "." && !amount.contains(".")) { amount = digit } else if (digit != "." || !amount.contains(".")) { amount += digit } }, onClearClick = { amount = "0" })
                }
                1 ->
                Column(modifier = Modifier.padding(start = 32.dp, top = 78.dp, end = 32.dp).fillMaxWidth().height(cardHeight.px2Dp).clip(RoundedCornerShape(20.dp))) {
                    // The intro video is addressed as a raw resource of this package through an
                    // android.resource URI. It is passed with autoPlay false, so it is prepared
                    // but not started.
                    val videoUri = Uri.parse("android.resource://${context.packageName}/${R.raw.intro_video}")
                    VideoPlayer(videoUri, false)
                }
                else -> {}
            }
        }
        Spacer(Modifier.height(50.dp))
        // Reading the toLocale and languageCode state delegates inside derivedStateOf is tracked,
        // so these values recompute when either flow emits, even though remember has no keys.
        val currency by remember { derivedStateOf { getPTCurrencyByCountryCode(toLocale.country) } }
        val countryName by remember { derivedStateOf { toLocale.getDisplayCountry(getDisplayLocale(languageCode)) } }
        // When no currency matches the country, the hint uses an empty string for the currency
        // name.
        Text(text = stringResource(R.string.currency_hint, countryName, currency?.currencyName ?: ""), modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp), color = MainColor1, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
        // The weighted spacer takes all leftover height, pushing the settings button and tips to
        // the bottom of the screen.
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(10.dp))
        // The border is drawn before the clip, and the clip comes before clickable, so the press
        // ripple stays inside the rounded outline. The vertical padding comes after clickable, so
        // the whole padded area opens the settings screen.
        Text(text = stringResource(R.string.settings), modifier = Modifier.padding(start = 32.dp, end = 32.dp).fillMaxWidth().border(1.dp, MainColor1, RoundedCornerShape(24.dp)).clip(RoundedCornerShape(24.dp)).clickable { context.startActivity(Intent(context, PTSettingsActivity::class.java)) }.padding(top = 12.dp, bottom = 12.dp), color = MainColor1, fontSize = 16.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(36.dp))
        BottomTips()
        Spacer(Modifier.height(36.dp))
    }
}

/**
 * The top row shows the typed amount against the to-currency short name. The lower row shows the
 * converted value and its remark against the from-currency short name.
 */
@Composable
fun AmountDisplayCard(mainViewModel: CurrencyViewModel, firstAmount: String, onDeleteClick: () -> Unit) {
    val toLocale by currentToLocale.collectAsStateWithLifecycle()
    val fromLocale by currentFromLocale.collectAsStateWithLifecycle()
    // Either currency can be null when no entry matches the country, and its label then shows an
    // empty string.
    val toCurrency = getPTCurrencyByCountryCode(toLocale.country)
    val fromCurrency = getPTCurrencyByCountryCode(fromLocale.country)

    Row(modifier = Modifier.fillMaxWidth()
            .border(1.dp, MainColor2, RoundedCornerShape(10.dp))
            .background(MainColor3, RoundedCornerShape(10.dp))
            .padding(start = 10.dp, top = 6.dp, bottom = 8.dp)
    ) {
        Column(modifier = Modifier.align(Alignment.CenterVertically).padding(end = 2.dp), horizontalAlignment = Alignment.End) {
            PTText(text = toCurrency?.shortName ?: "", modifier = Modifier.height(32.dp), color = MainColor1, fontSize = 18.sp, fontWeight = FontWeight.Bold, alignment = Alignment.CenterEnd)
            PTText(text = fromCurrency?.shortName ?: "", modifier = Modifier.height(24.dp), color = MainColor1, fontSize = 14.sp, alignment = Alignment.CenterEnd)
        }
        Column(modifier = Modifier.align(Alignment.CenterVertically).weight(1f)) {
            PTText(text = firstAmount, modifier = Modifier.height(32.dp), color = MainColor1, fontSize = 18.sp, fontWeight = FontWeight.Bold, alignment = Alignment.CenterEnd)
            // The derived state below is created once, so it must read the amount through this
            // updated state. A captured firstAmount would stay frozen at the value from the first
            // composition.
            val currentAmount by rememberUpdatedState(firstAmount)
            // The source currency likewise, so the remark follows a changed home country.
            val currentFromCurrency by rememberUpdatedState(fromCurrency)
            // Converted amount paired with its remark text
            val amountPair by remember {
                derivedStateOf {
                    // An empty or zero amount skips conversion and shows "0" with no remark.
                    if (currentAmount.isEmptyOrZero()) {
                        "0" to ""
                    } else {
                        // switchAmount turns the typed string and the view model's rate into a
                        // converted string, which is then parsed for the remark lookup.
                        // derivedStateOf recomputes only when a snapshot state it reads changes,
                        // so a new exchangeRate or remarkConfig shows up only if that property is
                        // backed by such state.
                        val converted = switchAmount(currentAmount, mainViewModel.exchangeRate)
                        val value = converted.toDoubleOrDefault()
                        // A null remark becomes an empty string, so the second Text shows nothing.
                        converted to (getRemarkText(currentFromCurrency?.code, mainViewModel.remarkConfig, value) ?: "")
                    }
                }
            }
            Row(modifier = Modifier.fillMaxWidth().height(24.dp), verticalAlignment = Alignment.CenterVertically) {
                // The amount and the remark sit side by side with no spacing between them.
                Text(text = amountPair.first, modifier = Modifier, color = MainColor1, fontSize = 14.sp)
                Text(text = amountPair.second, modifier = Modifier, color = MainColor1, fontSize = 14.sp)
            }
        }
        // The interaction source is remembered so it survives recomposition. With a null
        // indication, tapping delete shows no ripple. The padding after clickable widens the tap
        // target by 16 dp on each side and 4 dp above and below.
        val delCardIS = remember { MutableInteractionSource() }
        Icon(painter = painterResource(id = R.drawable.ic_delete), contentDescription = null, modifier = Modifier
                .align(Alignment.Top)
                .clickable(interactionSource = delCardIS, indication = null, onClick = onDeleteClick)
                .padding(16.dp, 4.dp, 16.dp, 4.dp), tint = MainColor1)
    }
}

/**
 * Equal weight and a 1:1 aspect ratio make every key a square of the same width in its row.
 * Clipping to the circle before clickable keeps the touch feedback round.
 */
@Composable fun RowScope.NumericButton(digit: String, onDigitClick: (String) -> Unit) {
    PTText(text = digit, modifier = Modifier.weight(1f).aspectRatio(1f).background(MainColor3, CircleShape).clip(CircleShape).clickable { onDigitClick(digit) }, color = MainColor1, fontSize = 32.sp, alignment = Alignment.Center)
}

/**
 * The keys form a 4 by 3 grid: 7 8 9 0, then 4 5 6 ".", then 1 2 3 C. The "C" key receives
 * onClearClick, which gets "C" as its argument, and the screen's clear lambda ignores that
 * argument.
 */
@Composable fun NumericKeypad(onDigitClick: (String) -> Unit, onClearClick: (String) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) { 
            NumericButton("7", onDigitClick)
            NumericButton("8", onDigitClick)
            NumericButton("9", onDigitClick)
            NumericButton("0", onDigitClick)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) { 
            NumericButton("4", onDigitClick)
            NumericButton("5", onDigitClick)
            NumericButton("6", onDigitClick)
            NumericButton(".", onDigitClick)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) { 
            NumericButton("1", onDigitClick)
            NumericButton("2", onDigitClick)
            NumericButton("3", onDigitClick)
            NumericButton("C", onClearClick)
        }
    }
}

/**
 * Draws one dot per page, filled with activeColor for the current page and with the faded color
 * for the others.
 */
@Composable
fun PagerIndicator(pagerState: PagerState, modifier: Modifier = Modifier, activeColor: Color = MainColor1, inactiveColor: Color = MainColor1.copy(alpha = 0.3f), dotSize: Dp = 8.dp, spacing: Dp = 4.dp) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.CenterVertically) {
        // Reading currentPage here makes the row recompose and move the highlight whenever the
        // pager settles on another page.
        repeat(pagerState.pageCount) { iteration ->
            val color = if (pagerState.currentPage == iteration) { activeColor } else { inactiveColor }
            Surface(modifier = Modifier.size(dotSize), shape = CircleShape, color = color) {
                // Empty surface
            }
        }
    }
}

@Composable
fun VideoPlayer(videoUri: Uri, autoPlay: Boolean = true) {
    val context = LocalContext.current
    // The player is built and prepared once, when this composable first enters composition, with
    // the URI given at that moment.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUri))
            prepare()
        }
    }
    AndroidView(factory = {
            PlayerView(context).apply {
                player = exoPlayer
                // Zoom mode fills the view and crops the video wherever its aspect ratio differs
                // from the card's.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                controllerShowTimeoutMs = 0  // Controls are always visible
                showController()
                setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
                        if (visibility == View.VISIBLE) { showController() }
                    })
                // Swallow touches so the controller is never toggled by the user
                setOnTouchListener { _, _: MotionEvent -> true }
                // The view fills its parent, matching the fillMaxSize modifier on the AndroidView.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }, modifier = Modifier.fillMaxSize())
    // playWhenReady is applied once on entry, so autoPlay false leaves the prepared video paused.
    LaunchedEffect(Unit) { exoPlayer.playWhenReady = autoPlay }
    // The player is released when VideoPlayer leaves composition. It is held only in remember, so
    // no other code can reach it after release.
    DisposableEffect(Unit) { onDispose { exoPlayer.release() } }
}

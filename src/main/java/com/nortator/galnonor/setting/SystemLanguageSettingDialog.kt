/*
 * Builds its whole UI in Compose inside a ComposeView, so the fragment only hosts it. Callers
 * create it with newInstance, attach a callback with setListener and show it with showIn; a tapped
 * row then passes its language to the listener and dismisses. The check mark reads
 * AppSettingsHolder.languageState, so it follows the stored language code rather than any state
 * the dialog keeps.
 */
package com.nortator.galnonor.setting

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.datastore.AppLanguage
import app.datastore.AppSettingsHolder
import app.ui.BaseDialogFragment
import app.ui.PTHorizontalDivider
import app.ui.theme.MainColor1
import app.ui.theme.White
import com.nortator.galnonor.R

/**
 * The app-language dialog, laid out like SystemCountrySettingDialog: a 60dp header (title, close
 * icon) over a white rounded list of AppLanguage's entries, the current language checked. A pick
 * calls the listener, then dismisses.
 */
class SystemLanguageSettingDialog : BaseDialogFragment() {
    /**
     * Stays null until setListener runs; the row click uses ?.invoke, so without a listener a pick
     * just dismisses.
     */
    private var listener: ((AppLanguage) -> Unit)? = null

    /**
     * Returns this so calls chain, as in newInstance().setListener { ... }.showIn(activity).
     */
    fun setListener(listener: (AppLanguage) -> Unit): SystemLanguageSettingDialog {
        this.listener = listener
        return this
    }

    /** Shows only on a FragmentActivity, like SystemCountrySettingDialog.showDialog. */
    fun showIn(activity: Activity) {
        (activity as? FragmentActivity)?.let { show(it.supportFragmentManager, "system_language") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { LanguageSettingContent() } }

    @Composable
    private fun LanguageSettingContent() {
        // Collected with the lifecycle, so if the stored language code changes while the dialog is
        // open the check mark moves, and collection pauses while the dialog is stopped.
        val languageCode by AppSettingsHolder.languageState.collectAsStateWithLifecycle()
        // filterIsInstance keeps only the entries that are AppLanguage and drops anything else in
        // languageList, nulls included.
        val languages = AppLanguage.Companion.languageList.filterIsInstance<AppLanguage>()
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth().height(60.dp)) {
                Text(
                    text = stringResource(R.string.system_language_title),
                    modifier = Modifier.align(Alignment.Center),
                    color = MainColor1,
                    fontSize = 18.sp
                )
                // clickable is applied before padding, so the 16dp on each side of the icon is
                // part of the tap area; the icon scales to the header's 60dp height.
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd).clickable { dismiss() }
                        .padding(start = 16.dp, end = 16.dp).fillMaxHeight(),
                    contentScale = ContentScale.FillHeight
                )
            }
            // Padding comes before background, so the white rounded card is inset 20dp from both
            // sides instead of reaching the dialog's edges.
            LazyColumn(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp).fillMaxWidth()
                    .background(White, RoundedCornerShape(16.dp))
            ) {
                // A row is checked when its code equals the collected code exactly. With three
                // languages, indexes 0 and 1 get a divider under them and index 2, the lastIndex,
                // does not.
                itemsIndexed(languages) { index, language ->
                    LanguageItem(language, language.code == languageCode)
                    if (index != languages.lastIndex) {
                        PTHorizontalDivider(horizontalPadding = 10.dp)
                    }
                }
            }
        }
    }

    @Composable
    private fun LanguageItem(language: AppLanguage, selected: Boolean) {
        // clickable precedes padding here too, so the whole 58dp row, including its 26dp and 12dp
        // insets, takes the tap.
        Row(
            modifier = Modifier.fillMaxWidth().height(58.dp)
                .clickable {
                    // The listener is called before dismiss, so it receives the pick while the
                    // dialog is still showing.
                    listener?.invoke(language)
                    dismiss()
                }
                .padding(start = 26.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = language.language, color = MainColor1, fontSize = 16.sp)
            if (selected) {
                Image(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = "check",
                    colorFilter = ColorFilter.tint(MainColor1)
                )
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the listener is set afterwards through setListener.
         */
        fun newInstance(): SystemLanguageSettingDialog = SystemLanguageSettingDialog()
    }
}

package app.datastore

import androidx.compose.runtime.snapshots.SnapshotStateList

object CurrencyListUtils {
  /** Replaces the target's contents with the source's, so readers of the target recompose. */
  @JvmStatic
  fun <T> swapList(target: SnapshotStateList<T>, source: List<T>) {
    target.clear()
    target.addAll(source)
  }
}

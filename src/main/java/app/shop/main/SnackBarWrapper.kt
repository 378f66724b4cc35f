package app.shop.main

import com.google.android.material.snackbar.Snackbar

/** A snack bar a shop home page shows or hides; the floating toolbox moves out of its way. */
class SnackBarWrapper(val snackBar: Snackbar, val isShowing: Boolean)

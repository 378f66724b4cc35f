package com.torlanix.px.selectstore

import androidx.appcompat.app.AppCompatActivity

/** Picking the retail store to shop in. Its page lands with its own job; the bottom bar is hidden on it. */
class SelectRetailStoreActivity : AppCompatActivity()

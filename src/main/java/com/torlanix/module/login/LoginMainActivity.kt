package com.torlanix.module.login

import androidx.appcompat.app.AppCompatActivity

/** The login screen; it comes in with the login main screen. */
class LoginMainActivity : AppCompatActivity()

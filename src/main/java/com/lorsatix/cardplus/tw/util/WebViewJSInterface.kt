package com.lorsatix.cardplus.tw.util

/** The JavaScript bridge that the app's web views share (app.jsbridge.WebViewJsInterfaceHolder). */
class WebViewJSInterface

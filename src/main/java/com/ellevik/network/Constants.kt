package com.ellevik.network

object Constants {

    /**
     * Host only. IApi paths begin with "/", so any path added here would be dropped when they
     * resolve. A setting: a run or a test points it at its own server before the first request.
     */
    var BASE_URL = "https://backend.example"

    object Code {

        const val REQ_SUCCESS = 0
        const val REQ_TOKEN_INVALID = 999
        const val REQ_EXCEPTION = 10004
    }

}

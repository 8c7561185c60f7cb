package com.dormelor.app.study.data.model

/**
 * An item built without arguments has evaluate 1, the first code listed beside it.
 */
data class WordEvaluateItem(
    val evaluate: Int = 1,//是否为规范字：1:规范字,0:错字 2:抄写 3:临摹
)

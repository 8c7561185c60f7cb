/*
 * Builds a fixed list of eight FeatureModel entries that share one icon resource, with their
 * titles and descriptions written inline.
 */
package com.dormelor.app.study.base.ext

import android.content.Context
import com.dormelor.app.study.R
import com.dormelor.app.study.data.model.FeatureModel

fun getFeatures(context: Context): List<FeatureModel> {
    // The two entries given true as a fourth argument have an empty description, while the other
    // six share one description that a newline splits into two lines.
    return listOf(

        FeatureModel(R.mipmap.icon_bookopen, "书写入门1", "双姿讲解、控笔训练\n阿拉伯数字书写"),
        FeatureModel(R.mipmap.icon_bookopen, "书写入门2", "双姿讲解、控笔训练\n阿拉伯数字书写"),
        FeatureModel(R.mipmap.icon_bookopen, "书写入门3", "双姿讲解、控笔训练\n阿拉伯数字书写"),
        FeatureModel(R.mipmap.icon_bookopen, "使用帮助", "", true),
        FeatureModel(R.mipmap.icon_bookopen, "书写入门4", "双姿讲解、控笔训练\n阿拉伯数字书写"),
        FeatureModel(R.mipmap.icon_bookopen, "书写入门5", "双姿讲解、控笔训练\n阿拉伯数字书写"),
        FeatureModel(R.mipmap.icon_bookopen, "书写入门6", "双姿讲解、控笔训练\n阿拉伯数字书写"),
        FeatureModel(R.mipmap.icon_bookopen, "联系我们", "", true)
    )
}

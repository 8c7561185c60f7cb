package com.dormelor.app.study

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.target.ViewTarget
import com.midera.tqlpencomm.SimulatedPen
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Duration

/**
 * The jobs after the start, with the simulated pen, the phone's media store (a small `media`
 * provider, part of the host) and drawing for real. Images the screens ask Coil for are noted per
 * view.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class PenAppTest : AppTest() {
    /** What each ImageView last asked Coil to show (a resource id or a URL). */
    val images = mutableMapOf<View, Any?>()
    val pen: SimulatedPen get() = SimulatedPen.get()

    @Before
    fun host() {
        Coil.setImageLoader(ImageLoader.Builder(app).components {
            add(object : Interceptor {
                override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
                    val data = chain.request.data
                    (chain.request.target as? ViewTarget<*>)?.let { images[it.view] = data }
                    val host = Uri.parse(data.toString()).host
                    return if (host == null || host == "127.0.0.1") chain.proceed(chain.request)
                    else ErrorResult(null, chain.request, IOException("no such host here: $host"))
                }
            })
        }.build())
        Media.files.clear()
        Robolectric.setupContentProvider(Media::class.java, "media")
    }

    @After
    fun penOff() {
        app.deviceDisConnect()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun connectPen() {
        app.deviceConnect(SimulatedPen.NAME, SimulatedPen.MAC)
        waitFor("the pen connected") { app.isDeviceConnected }
    }

    /** The pen writes one stroke along points in grid cell (column c, row r), then rests past the screen's 2 s wait. */
    fun write(c: Int, r: Int, vararg points: Pair<Float, Float>) {
        pen.write(1, 1, *points.map { floatArrayOf(10 + 9f * c + it.first, 15 + 9f * r + it.second) }.toTypedArray())
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
    }

    /** The badge a cell shows for each score label. */
    val levels = mapOf("优" to R.mipmap.icon_word_evaluate_1, "良" to R.mipmap.icon_word_evaluate_2,
        "中" to R.mipmap.icon_word_evaluate_3, "待提升" to R.mipmap.icon_word_evaluate_4)

    /** A horizontal stroke through the middle of a cell: the character 一. */
    val bar = arrayOf(-3f to 0f, -1f to 0f, 1f to 0f, 3f to 0f)

    /** Earlier practice: a stroke (a bar unless told) in cell (c, r) sent as the writing screen sends word's strokes (image aside). */
    fun practise(token: String, word: String, c: Int = 0, r: Int = 0, stroke: Array<Pair<Float, Float>> = bar) {
        val dots = stroke.mapIndexed { i, p ->
            val type = if (i == 0) "PEN_DOWN" else if (i == stroke.lastIndex) "PEN_UP" else "PEN_MOVE"
            """{"ab_x":${10 + 9 * c + p.first},"ab_y":${15 + 9 * r + p.second},"type":"$type","timelong":${System.currentTimeMillis()}}"""
        }
        val json = "application/json; charset=utf-8".toMediaType()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "image.jpg", ByteArray(4).toRequestBody())
            .addFormDataPart("word", null, "\"$word\"".toRequestBody(json))
            .addFormDataPart("stroke", null, com.google.gson.Gson().toJson("[${dots.joinToString(",")}]").toRequestBody(json))
            .build()
        val request = Request.Builder().url(server.baseUrl() + "wp/subWord").header("Authorization", "Bearer $token").post(body).build()
        OkHttpClient().newCall(request).execute().use { check(it.body!!.string().contains("\"code\":0")) }
    }

    /** The data the server answered a request with, as its log shows it. */
    fun answer(path: String) = com.google.gson.JsonParser.parseString(
        Regex("$path .* -> (.*)").findAll(server.log()).last().groupValues[1]).asJsonObject["data"]

    fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    fun ImageView.image() = images[this]

    /** Share of a view's pixels that carry ink, in all of it or in cell (c, r) of a 9 x 13 grid. */
    fun View.ink(c: Int? = null, r: Int = 0): Double {
        val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
        draw(android.graphics.Canvas(bitmap))
        if (c == null) return bitmap.darkShare()
        return android.graphics.Bitmap.createBitmap(bitmap, c * width / 9, r * height / 13, width / 9, height / 13).darkShare()
    }
}

fun android.graphics.Bitmap.darkShare(): Double {
    val px = IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
    return px.count { android.graphics.Color.alpha(it) > 128 && android.graphics.Color.red(it) < 100 }.toDouble() / px.size
}

/**
 * The phone's media store, as far as the album needs it: each row is a file, written through the
 * resolver's output stream (Robolectric's stream hook, as its file descriptors can't close on Java 17).
 */
class Media : ContentProvider() {
    companion object {
        val files = mutableListOf<File>()
    }

    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val file = File.createTempFile("album", "-" + values?.getAsString("_display_name"))
        files += file
        return Uri.withAppendedPath(uri, files.lastIndex.toString()).also {
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
        }
    }

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(files[uri.lastPathSegment!!.toInt()].path)) }
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 1
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun getType(uri: Uri) = "image/*"
}

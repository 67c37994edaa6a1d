package it.dorriza.euleriaapp.host

// Stands in for the device's PDF writer behind android.graphics.pdf.PdfDocument (native on a device; its natives do
// nothing under Robolectric). Register with @Config(shadows = [PdfWriter::class]). Each startPage/finishPage is one
// page: what is drawn lands on a page-sized bitmap (written as the page's image) and each drawText is also written
// as the page's (invisible) text at its place and size, so the file is a real PDF whose text can be read back.

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.zip.DeflaterOutputStream

@Implements(PdfDocument::class)
class PdfWriter {
    @RealObject private lateinit var real: PdfDocument

    private class PageCanvas(val bitmap: Bitmap) : Canvas(bitmap) {
        val text = StringBuilder()
        /**
         * Only this drawText overload records PDF text; text drawn through the other overloads
         * lands only in the page image.
         */
        override fun drawText(s: String, x: Float, y: Float, paint: Paint) {
            super.drawText(s, x, y, paint)
            val esc = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            text.append("BT /F1 ${paint.textSize} Tf 3 Tr ${x} ${bitmap.height - y} Td (${esc}) Tj ET\n")
        }
    }
    private val pages = mutableListOf<PageCanvas>()

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val canvas = PageCanvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(-1) })
        return ReflectionHelpers.callConstructor(PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, canvas), ClassParameter.from(PdfDocument.PageInfo::class.java, info))
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) { pages += page.canvas as PageCanvas }

    @Implementation
    fun writeTo(out: OutputStream) {
        val pdf = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        fun obj(body: String, stream: ByteArray? = null) {
            offsets += pdf.size()
            pdf.write("${offsets.size} 0 obj\n$body\n".toByteArray(Charsets.ISO_8859_1))
            if (stream != null) { pdf.write("stream\n".toByteArray()); pdf.write(stream); pdf.write("\nendstream\n".toByteArray()) }
            pdf.write("endobj\n".toByteArray())
        }
        pdf.write("%PDF-1.4\n".toByteArray())
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + it * 3} 0 R" }}] /Count ${pages.size} >>")
        obj("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>")
        for ((i, p) in pages.withIndex()) {
            val w = p.bitmap.width; val h = p.bitmap.height
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Contents ${5 + i * 3} 0 R " +
                "/Resources << /Font << /F1 3 0 R >> /XObject << /Im1 ${6 + i * 3} 0 R >> >> >>")
            val content = ("q $w 0 0 $h 0 0 cm /Im1 Do Q\n" + p.text).toByteArray(Charsets.ISO_8859_1)
            obj("<< /Length ${content.size} >>", content)
            val px = IntArray(w * h).also { p.bitmap.getPixels(it, 0, w, 0, 0, w, h) }
            val rgb = ByteArrayOutputStream()
            DeflaterOutputStream(rgb).use { d -> d.write(ByteArray(w * h * 3) { (px[it / 3] shr (16 - it % 3 * 8)).toByte() }) }
            obj("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB /BitsPerComponent 8 " +
                "/Filter /FlateDecode /Length ${rgb.size()} >>", rgb.toByteArray())
        }
        val xref = pdf.size()
        pdf.write(("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n" + offsets.joinToString("") { "%010d 00000 n \n".format(it) } +
            "trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toByteArray())
        pdf.writeTo(out)
    }

    @Implementation
    fun close() { ReflectionHelpers.callInstanceMethod<Any>(ReflectionHelpers.getField<Any>(real, "mCloseGuard"), "close") }
}

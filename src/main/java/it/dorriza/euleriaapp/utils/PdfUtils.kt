/*
 * Renders patient exercise reports as A4 PDF pages with Android's PdfDocument, saves them as
 * Report.pdf in the app's external documents folder and passes the file to mail for sending.
 * createPDF lays out up to three session boxes per page, and each box holds a line chart built
 * off-screen. drawGrid draws the axes on a large bitmap, and scale maps each sample onto the same
 * plot area, so both must receive the same size, offsets and top margin. generatePdf writes a
 * simpler single page from given text lines and bitmaps, and getBitmapFromView can produce such a
 * bitmap from a view that is already laid out. Both writers delete and rewrite the same file and
 * then call mail, so each new report replaces the previous one.
 */
package it.dorriza.euleriaapp.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Environment
import android.view.View

import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ResultsExercises
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlin.math.absoluteValue
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Holds no state of its own; every member lives in the companion object and is called without an
 * instance.
 */
class PdfUtils {


    companion object {
        /**
         * 595 by 842 is A4 portrait in PDF points (1/72 inch); every page and every layout
         * coordinate below assumes this size.
         */
        private val pageWidth = 595
        private val pageHeight = 842

        /**
         * Used for every PageInfo and for the header width, so changing the size constants moves
         * all of them together.
         */
        fun getPageWidth(): Int {
            return this.pageWidth
        }

        fun getPageHeight(): Int {
            return this.pageHeight
        }

        /**
         * Builds one page per group of three sessions, in sessionList order, and draws the same
         * header and patient block from userDetails on each page, then writes and mails the file.
         * Fs divides each sample index to give its x value on the chart; with the default 1.0 the
         * x value is the index itself. Each session's angolo, score and dataSessione are
         * dereferenced with !!, so a null in any of them, or an angolo holding only null tokens,
         * throws before any file is written.
         */
        fun createPDF(context: Context, sessionList : List<ResultsExercises>, userDetails: UserDetailListViewModel, Fs: Float = 1.0f) {

            /**
             * Calcolo i numeri delle pagine da creare in formato integer
             */
            val pageNumber = ceil((sessionList.size /3.0) ).toInt()


            /**
             * Inizializzo il documento
             */
            val myPdfDocument = PdfDocument()


            /**
             * Inizializzo loggetto paint per il disegno nel canvas
             */
            val myPaint = Paint()
            // Paints are created once and then configured again with the same settings on every
            // page; each one draws a single kind of text, so changing a style means editing it in
            // both page branches.
            val reportDate_paint = Paint()
            val dettagliPaziente_paint = Paint()
            val dettagliPazienteNome_paint = Paint()
            val dettagliPazienteLabel_paint = Paint()
            val titoloEsercizio_paint = Paint()
            val subtitoloEsercizio_paint = Paint()
            val datiEsercizio_paint = Paint()
            val dataSessione_paint = Paint()
            // Strokes the chart curve at 4 pixels in the main colour; drawGrid uses its own
            // thinner paint for the grid.
            val linePaint = Paint()


            /**
             * Recupero lo sfondo dei riquadri degli esercizi
             */
            val bmp_ex = BitmapFactory.decodeResource(context.resources, R.drawable.report_backgroud_ex)

            /*Definisco la pagina 0*/
            var myPage : PdfDocument.Page? = null
            // pageNumber is the session count divided by three and rounded up: 7 sessions give 3
            // pages, 6 give 2, and an empty list gives 0. That zero case takes this branch and
            // draws one page with the header, the patient details, the label Pag. 0/0 and a single
            // empty exercise box.
            if(pageNumber == 0){
                // The page number passed to PageInfo is 1 here and for every page below; the
                // visible Pag. label is drawn as separate text.
                myPage = myPdfDocument.startPage(PdfDocument.PageInfo.Builder(getPageWidth(), getPageHeight(), 1).create())
                /**
                 * Disegno l'intestazione nel canvas della pagina
                 */
                val bmp_header = BitmapFactory.decodeResource(context.resources, R.drawable.report_header)
                // The header bitmap is stretched across the full page width, into the band from y
                // 16 to 148; the white patient text below is drawn on top of it.
                myPage.canvas.drawBitmap( bmp_header, null,
                    RectF(0f, 16f, getPageWidth().toFloat(), 148f),
                        myPaint
                )

                val bmp_star_void = BitmapFactory.decodeResource(context.resources, R.drawable.report_star_void)
                val bmp_star_full = BitmapFactory.decodeResource(context.resources, R.drawable.report_star_full)

                reportDate_paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular))
                reportDate_paint.textAlign = Paint.Align.RIGHT
                reportDate_paint.textSize = 10F
                reportDate_paint.setColor(context.resources.getColor(R.color.black))
                // Right-aligned at x 582, so each line ends 13 points from the right edge. The
                // second line is the device's current date in day-month-year form.
                myPage.canvas.drawText("Report generato il", 582f, 11f, reportDate_paint)
                myPage.canvas.drawText(SimpleDateFormat("dd-MM-yyyy").format(Date()), 582f, 27f, reportDate_paint)

                myPage.canvas.drawText("Pag. " + "0" + "/" + "${pageNumber}", 582f, 46f, reportDate_paint)


                /*Definizioni puntatori alla classe Paint*/
                dettagliPaziente_paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular))
                dettagliPaziente_paint.textAlign = Paint.Align.LEFT
                dettagliPaziente_paint.textSize = 10F
                dettagliPaziente_paint.setColor(context.resources.getColor(R.color.white))

                dettagliPazienteNome_paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_bold))
                dettagliPazienteNome_paint.textAlign = Paint.Align.LEFT
                dettagliPazienteNome_paint.textSize = 12F
                dettagliPazienteNome_paint.setColor(context.resources.getColor(R.color.white))

                dettagliPazienteLabel_paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semibold))
                dettagliPazienteLabel_paint.textAlign = Paint.Align.LEFT
                dettagliPazienteLabel_paint.textSize = 12F
                dettagliPazienteLabel_paint.setColor(context.resources.getColor(R.color.white))

                titoloEsercizio_paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_bold))
                titoloEsercizio_paint.textAlign = Paint.Align.LEFT
                titoloEsercizio_paint.textSize = 12F
                titoloEsercizio_paint.setColor(context.resources.getColor(R.color.black))

                subtitoloEsercizio_paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semibold))
                subtitoloEsercizio_paint.textAlign = Paint.Align.LEFT
                subtitoloEsercizio_paint.textSize = 10F
                subtitoloEsercizio_paint.setColor(context.resources.getColor(R.color.black))

                datiEsercizio_paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular))
                datiEsercizio_paint.textAlign = Paint.Align.LEFT
                datiEsercizio_paint.textSize = 10F
                datiEsercizio_paint.setColor(context.resources.getColor(R.color.black))

                dataSessione_paint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_medium))
                dataSessione_paint.textAlign = Paint.Align.LEFT
                dataSessione_paint.textSize = 10F
                dataSessione_paint.setColor(context.resources.getColor(R.color.black))


                /**
                 * Inizializzo il paint delle linee del grafico
                 */
                linePaint.setStyle(Paint.Style.STROKE)
                // Only the chart curve uses this paint, so the empty-report page sets it without
                // drawing with it.
                linePaint.strokeWidth = 4f
                linePaint.color = context.resources.getColor(R.color.main_color)


                // Name and surname share one baseline at x 28; each value is turned into text with
                // toString(), so a null value appears as the word null.
                myPage.canvas.drawText("${userDetails.mUserName.value.toString()} ${userDetails.mUserSurame.value.toString()}", 28f, 87f, dettagliPazienteNome_paint)

                // Label and value x positions are fixed and do not depend on the width of the
                // text.
                myPage.canvas.drawText("Note:", 190f, 87f, dettagliPazienteLabel_paint)
                myPage.canvas.drawText("${userDetails.mUserAnnotation.value.toString()}", 230f, 87f, dettagliPaziente_paint)
                myPage.canvas.drawText("Nato il:", 28f, 104f, dettagliPazienteLabel_paint)
                myPage.canvas.drawText("${userDetails.mUserBirthday.value.toString()}", 75f, 104f, dettagliPaziente_paint)

                myPage.canvas.drawText("Stato:", 28f, 120f, dettagliPazienteLabel_paint)
                myPage.canvas.drawText("${userDetails.mUserState.value.toString()}", 70f, 120f, dettagliPaziente_paint)


                // Any gender value other than exactly M, null included, prints Femmina.
                if(userDetails.mUserGender.value == "M"){
                    myPage.canvas.drawText("Maschio", 28f, 135f, dettagliPaziente_paint)
                }else{
                    myPage.canvas.drawText("Femmina", 28f, 135f, dettagliPaziente_paint)
                }

                // The range has a single value, so the empty report shows exactly one blank box,
                // in the first slot's position.
                for (k in 1..1) {
                    myPage.canvas.drawBitmap( bmp_ex, null,
                       RectF(10f, 164f + (k-1) * 223f, 585f, 372f + (k-1) * 223f),
                       myPaint
                    )
                }

                myPdfDocument.finishPage(myPage)

            }

           // Runs only when there is at least one session, so exactly one of the two branches
           // produces pages.
           if(1 <= pageNumber){
               // i is the 1-based page index; page i shows sessions (i-1)*3 to (i-1)*3+2.
               for (i in 1..pageNumber) {

                   var myPage: PdfDocument.Page? = null
                   myPage = myPdfDocument.startPage(
                       PdfDocument.PageInfo.Builder(getPageWidth(), getPageHeight(), 1)
                           .create()
                   )

                   /**
                    * Disegno l'intestazione nel canvas della pagina
                    */
                   val bmp_header = BitmapFactory.decodeResource(context.resources, R.drawable.report_header)
                   // Same header layout as the empty-report page; the bitmaps are decoded again
                   // for every page.
                   myPage.canvas.drawBitmap(bmp_header, null,
                       RectF(0f, 16f, getPageWidth().toFloat(), 148f),
                       myPaint
                   )

                   val bmp_star_void = BitmapFactory.decodeResource(context.resources, R.drawable.report_star_void)
                   val bmp_star_full = BitmapFactory.decodeResource(context.resources, R.drawable.report_star_full)

                   reportDate_paint.setTypeface(
                       ResourcesCompat.getFont(
                           context,
                           R.font.poppins_regular
                       )
                   )
                   reportDate_paint.textAlign = Paint.Align.RIGHT
                   reportDate_paint.textSize = 10F
                   reportDate_paint.setColor(context.resources.getColor(R.color.black))
                   myPage.canvas.drawText("Report generato il", 582f, 11f, reportDate_paint)
                   myPage.canvas.drawText(
                       SimpleDateFormat("dd-MM-yyyy").format(Date()),
                       582f,
                       27f,
                       reportDate_paint
                   )

                   // The visible label, such as Pag. 2/3, comes from the loop index and the total
                   // page count.
                   myPage.canvas.drawText("Pag. " + "${i}" + "/" + "${pageNumber}", 582f, 46f, reportDate_paint)


                   /*Definizioni puntatori alla classe Paint*/
                   dettagliPaziente_paint.setTypeface(
                       ResourcesCompat.getFont(
                           context,
                           R.font.poppins_regular
                       )
                   )
                   dettagliPaziente_paint.textAlign = Paint.Align.LEFT
                   dettagliPaziente_paint.textSize = 10F
                   dettagliPaziente_paint.setColor(context.resources.getColor(R.color.white))

                   dettagliPazienteNome_paint.setTypeface(
                       ResourcesCompat.getFont(
                           context,
                           R.font.poppins_bold
                       )
                   )
                   dettagliPazienteNome_paint.textAlign = Paint.Align.LEFT
                   dettagliPazienteNome_paint.textSize = 12F
                   dettagliPazienteNome_paint.setColor(context.resources.getColor(R.color.white))

                   dettagliPazienteLabel_paint.setTypeface(
                       ResourcesCompat.getFont(
                           context,
                           R.font.poppins_semibold
                       )
                   )
                   dettagliPazienteLabel_paint.textAlign = Paint.Align.LEFT
                   dettagliPazienteLabel_paint.textSize = 12F
                   dettagliPazienteLabel_paint.setColor(context.resources.getColor(R.color.white))

                   titoloEsercizio_paint.setTypeface(
                       ResourcesCompat.getFont(
                           context,
                           R.font.poppins_bold
                       )
                   )
                   titoloEsercizio_paint.textAlign = Paint.Align.LEFT
                   titoloEsercizio_paint.textSize = 12F
                   titoloEsercizio_paint.setColor(context.resources.getColor(R.color.black))

                   subtitoloEsercizio_paint.setTypeface(
                       ResourcesCompat.getFont(
                           context,
                           R.font.poppins_semibold
                       )
                   )
                   subtitoloEsercizio_paint.textAlign = Paint.Align.LEFT
                   subtitoloEsercizio_paint.textSize = 10F
                   subtitoloEsercizio_paint.setColor(context.resources.getColor(R.color.black))

                   datiEsercizio_paint.setTypeface(
                       ResourcesCompat.getFont(
                           context,
                           R.font.poppins_regular
                       )
                   )
                   datiEsercizio_paint.textAlign = Paint.Align.LEFT
                   datiEsercizio_paint.textSize = 10F
                   datiEsercizio_paint.setColor(context.resources.getColor(R.color.black))

                   dataSessione_paint.setTypeface(
                       ResourcesCompat.getFont(
                           context,
                           R.font.poppins_medium
                       )
                   )
                   dataSessione_paint.textAlign = Paint.Align.LEFT
                   dataSessione_paint.textSize = 10F
                   dataSessione_paint.setColor(context.resources.getColor(R.color.black))

                   /**
                    * Inizializzo il paint delle linee del grafico
                    */
                   linePaint.setStyle(Paint.Style.STROKE)
                   linePaint.strokeWidth = 4f
                   linePaint.color = context.resources.getColor(R.color.main_color)


                   myPage.canvas.drawText(
                       "${userDetails.mUserName.value.toString()} ${userDetails.mUserSurame.value.toString()}",
                       28f,
                       87f,
                       dettagliPazienteNome_paint
                   )

                   myPage.canvas.drawText("Note:", 190f, 87f, dettagliPazienteLabel_paint)
                   myPage.canvas.drawText(
                       "${userDetails.mUserAnnotation.value.toString()}",
                       230f,
                       87f,
                       dettagliPaziente_paint
                   )
                   myPage.canvas.drawText("Nato il:", 28f, 104f, dettagliPazienteLabel_paint)
                   myPage.canvas.drawText(
                       "${userDetails.mUserBirthday.value.toString()}",
                       75f,
                       104f,
                       dettagliPaziente_paint
                   )

                   myPage.canvas.drawText("Stato:", 28f, 120f, dettagliPazienteLabel_paint)
                   myPage.canvas.drawText(
                       "${userDetails.mUserState.value.toString()}",
                       70f,
                       120f,
                       dettagliPaziente_paint
                   )


                   if (userDetails.mUserGender.value == "M") {
                       myPage.canvas.drawText("Maschio", 28f, 135f, dettagliPaziente_paint)
                   } else {
                       myPage.canvas.drawText("Femmina", 28f, 135f, dettagliPaziente_paint)
                   }

                   // Only the last page can hold fewer than three sessions: with 7 sessions, page
                   // 3 gets 7 - 2*3 = 1, while 6 sessions give 6 - 1*3 = 3 on page 2.
                   var sessioniPerPagina = 0
                   if (i == pageNumber) {
                       sessioniPerPagina = sessionList.size - (i - 1) * 3
                   } else {
                       sessioniPerPagina = 3
                   }

                   // Boxes are 208 points tall and stacked 223 points apart, so the slots span y
                   // 164–372, 387–595 and 610–818, all inside the 842-point page.
                   for (k in 1..sessioniPerPagina) {
                       myPage.canvas.drawBitmap(
                           bmp_ex, null,
                           RectF(10f, 164f + (k - 1) * 223f, 585f, 372f + (k - 1) * 223f),
                           myPaint
                       )

                       // The chart is drawn at 1920 by 400 pixels and then shrunk by four onto the
                       // page, to 480 by 100 points at x 50 and y 220 plus the slot offset, which
                       // keeps it inside the box. The plot area leaves 60 pixels at the left and
                       // bottom for axis labels and 30 at the top.
                       val widthImage = 1920
                       val heightImage = 400
                       val yOffset = 60f
                       val xOffset = 60f
                       val yDelta = 30f
                       val imageGrid = Bitmap.createBitmap(
                           widthImage,
                           heightImage,
                           Bitmap.Config.ARGB_8888
                       )
                       // A white fill is needed because a new ARGB_8888 bitmap starts transparent.
                       imageGrid.eraseColor(context.resources.getColor(R.color.white))
                       val imageGridCanvas = Canvas(imageGrid)

                       // Index (i-1)*3+k-1 turns page and slot into a list position; for example,
                       // page 2 slot 3 reads element 5.
                       val arrayString =
                           sessionList[(i - 1) * 3 + k - 1].angolo!!.split(",")
                       val arrayFloat = ArrayList<Float>()
                       // Tokens equal to null are skipped, and every other token goes through
                       // toFloat, which throws on non-numeric text. Values are stored as
                       // magnitudes, so a reading of -35 is plotted as 35.
                       for (j in arrayString) {
                           if (j != "null") {
                               arrayFloat.add(j.toFloat().absoluteValue)
                           }
                       }


                       // Estremi dell'asse Y arrotondati alla decina
                       val maxY = (ceil((arrayFloat.maxOrNull()!! / 10).toDouble()) * 10).toInt()
                       // For samples 12.5 and 47 the axis runs from 10 to 50. If no token
                       // survived, maxOrNull returns null and the !! throws.
                       val minY = (floor((arrayFloat.minOrNull()!! / 10).toDouble()) * 10).toInt()
                       val numberSamples = arrayFloat.size.toFloat()
                       // numberSamples is passed as the grid's xMax, the same value given to scale
                       // below, so grid lines and curve points share one horizontal mapping.
                       drawGrid(
                           context, minY, maxY, heightImage, widthImage, numberSamples, Fs,
                           imageGridCanvas, xOffset, yOffset, yDelta, hLine = 10, vLine = 10
                       )

                       // Draws one segment for each consecutive pair, so n samples give n-1
                       // segments and a single sample draws no curve.
                       for (p in 0..arrayFloat.size - 2) {
                           val valuePoint1 = arrayFloat[p]
                           val valuePoint2 = arrayFloat[p + 1]
                           // Uses the same bounds and margins as drawGrid, so a sample equal to
                           // minY lands on the bottom grid line at y 340 and one equal to maxY on
                           // the top line at y 30.
                           val coordinatePoint1 = scale(
                               x = p / Fs,
                               y = valuePoint1,
                               width = widthImage,
                               height = heightImage,
                               xMin = 0f,
                               xMax = arrayFloat.size.toFloat(),
                               yMin = minY.toFloat(),
                               yMax = maxY.toFloat(),
                               xOffset = xOffset,
                               yOffset = yOffset,
                               topMargin = yDelta
                           )
                           val coordinatePoint2 = scale(
                               x = (p + 1) / Fs,
                               y = valuePoint2,
                               width = widthImage,
                               height = heightImage,
                               xMin = 0f,
                               xMax = arrayFloat.size.toFloat(),
                               yMin = minY.toFloat(),
                               yMax = maxY.toFloat(),
                               xOffset = xOffset,
                               yOffset = yOffset,
                               topMargin = yDelta
                           )

                           // Segments are drawn on the off-screen bitmap, not on the page; the
                           // bitmap is copied onto the page only after every segment is drawn.
                           imageGridCanvas.drawLine(
                               coordinatePoint1.first,
                               coordinatePoint1.second,
                               coordinatePoint2.first,
                               coordinatePoint2.second,
                               linePaint
                           )
                       }


                       /**
                        * Disegno il grafico nel canvas della pagina
                        */
                       myPage.canvas.drawBitmap(
                           imageGrid, null,
                           RectF(
                               50f,
                               (220f) + ((k - 1) * 223f),
                               widthImage / 4f + 50f,
                               heightImage / 4f + (220f) + ((k - 1) * 223f)
                           ),
                           myPaint
                       )


                       // The exercise title sits 14 points below the box top, on the same row as
                       // the score stars at the right.
                       myPage.canvas.drawText(
                           sessionList[(i - 1) * 3 + k - 1].nomeEsercizio.toString(),
                           32f,
                           178f + (k - 1) * 223f,
                           titoloEsercizio_paint
                       )


                    // Full stars fill slots 1 to score and empty stars the rest up to five; score
                    // 3 draws full stars at x 460, 478 and 496 and empty ones at 514 and 532. Each
                    // star is 20 wide on an 18-point step, so neighbours overlap by 2. A score of
                    // 0 gives only empty stars, and above 5 the empty-star range is empty.
                    val stars = sessionList[(i - 1) * 3 + k - 1].score!!
                    for (kk in 1..stars) {
                           myPage.canvas.drawBitmap(
                               bmp_star_full, null,
                               RectF(
                                   460f + (kk - 1) * 18,
                                   163f + (k - 1) * 223f,
                                   460f + (kk - 1) * 18 + 20f,
                                   163f + (k - 1) * 223f + 20f
                               ),
                               myPaint
                           )
                       }
                       for (ks in (stars + 1)..5) {
                           myPage.canvas.drawBitmap(
                               bmp_star_void, null,
                               RectF(
                                   460f + (ks - 1) * 18,
                                   163f + (k - 1) * 223f,
                                   460f + (ks - 1) * 18 + 20f,
                                   163f + (k - 1) * 223f + 20f
                               ),
                               myPaint
                           )
                       }

                       // The six label and value pairs share one baseline 32 points below the box
                       // top, each at a fixed x; no position is measured from the text.
                       myPage.canvas.drawText(
                           "Angolo registrato",
                           42f,
                           (196f) + (k - 1) * 223f,
                           subtitoloEsercizio_paint
                       )
                       // The maximum angle is followed by a degree sign.
                       myPage.canvas.drawText(
                           sessionList[(i - 1) * 3 + k - 1].angoloMaxRegistrato.toString() + " °",
                           135f,
                           (196f) + (k - 1) * 223f,
                           datiEsercizio_paint
                       )

                       myPage.canvas.drawText(
                           "N. ripetizioni",
                           175f,
                           (196f) + (k - 1) * 223f,
                           subtitoloEsercizio_paint
                       )
                       myPage.canvas.drawText(
                           sessionList[(i - 1) * 3 + k - 1].ripetizioniFatte.toString(),
                           245f,
                           (196f) + (k - 1) * 223f,
                           datiEsercizio_paint
                       )

                       myPage.canvas.drawText(
                           "Tempo",
                           275f,
                           (196f) + (k - 1) * 223f,
                           subtitoloEsercizio_paint
                       )
                       myPage.canvas.drawText(
                           sessionList[(i - 1) * 3 + k - 1].durataEsercizio.toString(),
                           315f,
                           (196f) + (k - 1) * 223f,
                           datiEsercizio_paint
                       )

                       myPage.canvas.drawText(
                           "Fatica",
                           365f,
                           (196f) + (k - 1) * 223f,
                           subtitoloEsercizio_paint
                       )
                       // dolore is printed out of 5 under the label Fatica.
                       myPage.canvas.drawText(
                           sessionList[(i - 1) * 3 + k - 1].dolore.toString() + "/5",
                           405f,
                           (196f) + (k - 1) * 223f,
                           datiEsercizio_paint
                       )

                       myPage.canvas.drawText(
                           "Lato",
                           445f,
                           (196f) + (k - 1) * 223f,
                           subtitoloEsercizio_paint
                       )
                       myPage.canvas.drawText(
                           sessionList[(i - 1) * 3 + k - 1].lato.toString(),
                           475f,
                           (196f) + (k - 1) * 223f,
                           datiEsercizio_paint
                       )

                       myPage.canvas.drawText(
                           "Note:",
                           42f,
                           (341f) + (k - 1) * 223f,
                           subtitoloEsercizio_paint
                       )
                       myPage.canvas.drawText(
                           sessionList[(i - 1) * 3 + k - 1].note.toString(),
                           82f,
                           (341f) + (k - 1) * 223f,
                           datiEsercizio_paint
                       )

                       // Only the part before the first underscore is printed, at the box's lower
                       // right; if the string has no underscore, split returns it whole.
                       val dataSessioneString =
                           sessionList[(i - 1) * 3 + k - 1].dataSessione!!.split("_")
                       myPage.canvas.drawText(
                           "${dataSessioneString[0]}",
                           505f,
                           (365f) + (k - 1) * 223f,
                           dataSessione_paint
                       )


                   }

                       // Each page is finished before the next startPage call, as PdfDocument
                       // requires.
                       myPdfDocument.finishPage(myPage)
               }

        }

            // getExternalFilesDir points to app-specific storage, and any earlier Report.pdf there
            // is deleted before writing.
            val myFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf" )

            if (myFile.exists())
                myFile.delete()

            // A write failure is only printed; the document is still closed and mail still runs
            // with whatever file is present.
            try {
                myPdfDocument.writeTo(FileOutputStream(myFile))
            } catch (e: IOException) {
                e.printStackTrace()
            }


            // Closing releases the document's resources, so it must come after writeTo.
            myPdfDocument.close()

            // Sending starts right after the file is written, on the calling thread.
            mail(context, myFile)
        }



        /**
         * Maps a data point linearly into bitmap pixels and flips Y, because canvas y grows
         * downward. Requires xMax different from xMin and yMax different from yMin.
         */
        fun scale(
            x: Float,
            y: Float,
            width: Int,
            height: Int,
            xMin: Float,
            xMax: Float,
            yMin: Float,
            yMax: Float,
            xOffset: Float = 0f,
            yOffset: Float = 0f,
            topMargin: Float = 0f
        ): Pair<Float, Float> {
            // With width 1920, xOffset 60, xMin 0 and xMax 100, x 50 maps to 50 * 1860/100 + 60 =
            // 990; x 0 maps to 60 and x 100 to the right edge at 1920.
            val xx = (x - xMin) * ((width - xOffset) / (xMax - xMin)) + xOffset
            // With height 400, yOffset 60, topMargin 30, yMin 10 and yMax 50, y 30 gives 400 - 60
            // - 20 * 310/40 = 185; yMin lands at 340 and yMax at 30.
            val yy =
                height - yOffset - (y - yMin) * ((height - (yOffset + topMargin)) / (yMax - yMin))
            return Pair(xx, yy)
        }

        /**
         * Draws labelled horizontal value lines and vertical time lines onto canvas, within the
         * same plot area that scale uses, so the curve lines up with the grid.
         */
        fun drawGrid(
            context: Context,
            min: Int,
            max: Int,
            height: Int,
            width: Int,
            xMax: Float,
                Fs: Float,
            canvas: Canvas,
            xOffset: Float = 0f,
            yOffset: Float = 0f,
            topMargin: Float = 0f,
            hLine: Int = 10,
            vLine: Int = 10
        ) {
            // Thin 2-pixel grid strokes, so the 4-pixel curve stands out.
            val linePaint = Paint()
            linePaint.style = Paint.Style.STROKE
            linePaint.strokeWidth = 2f
            linePaint.color = Color.parseColor("#FFE8EBFF")

            val labelPaint = Paint()
            labelPaint.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular))
            labelPaint.textAlign = Paint.Align.RIGHT
            labelPaint.textSize = 20F
            labelPaint.setColor(context.resources.getColor(R.color.black))

            // With min 10, max 50 and hLine 10 there are 4 intervals of (400 - 60 - 30)/4 = 77.5
            // pixels, giving lines at y 30, 107.5, 185, 262.5 and 340. The caller rounds min and
            // max to tens, so their difference divides evenly.
            val hIntervalsDelta = (height - yOffset - topMargin) / ((max - min) / hLine)
            // Labels step down by 10 from max whatever hLine is; they are drawn right-aligned at x
            // 30, 5 pixels below each line.
            for (i in 0..((max - min) / hLine)) {

                /*Disegno i numerini sull'asse Y*/
                canvas.drawText((max - (i * 10f)).toInt().toString(), 30F, topMargin + i * hIntervalsDelta + 5, labelPaint)

                /*Disegno la riga per il valore Y*/
                canvas.drawLine(
                    xOffset,
                    topMargin + i * hIntervalsDelta,
                    width.toFloat(),
                    topMargin + i * hIntervalsDelta,
                    linePaint
                )
            }

            val valueTimeSample = (xMax/vLine)
            // With width 1920 and xOffset 60 and vLine 10, the lines are 186 pixels apart.
            val vIntervalsDelta = (width- xOffset) / vLine
            // The number of lines is |xMax| / hLine + 2 and does not depend on vLine; lines whose
            // x is past width fall outside the bitmap.
            for (i in 0..((xMax.toInt().absoluteValue) / hLine) + 1) {

                /*Disegno i numerini sull'asse T*/
                if ((i >= 1))
                // The first line, at the plot's left edge, gets no label; labels sit 15 pixels
                // above the bitmap bottom, inside the bottom margin.
                canvas.drawText(Math.round((i*valueTimeSample)/30).toString(), xOffset + i*vIntervalsDelta, height - 15f,labelPaint)

                /*Disegno la riga per il valore T*/
                canvas.drawLine(
                    xOffset + i*vIntervalsDelta,
                    topMargin,
                    xOffset + i*vIntervalsDelta,
                    height - yOffset,
                    linePaint
                )

            }
        }


        /**
         * Writes a one-page PDF with a coloured bold title, three plain text lines, a logo and a
         * chart bitmap, then mails it as the same Report.pdf that createPDF uses.
         */
        fun generatePdf(context: Context, titolo: String, seconda_riga: String, terza_riga: String, quarta_riga: String, imageLogo: Bitmap, imageChart: Bitmap) {
            //Crecio un oboietto della classe PdfDocument
            val pdfDocument = PdfDocument()

            val paint = Paint()
            val title = Paint()
            val text = Paint()
            val mPageInfo = PdfDocument.PageInfo.Builder(getPageWidth(), getPageHeight(), 1).create()
            val mPage = pdfDocument.startPage(mPageInfo)
            val canvas = mPage.canvas

            // write the document content
            title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
            // Title text is 24 points in the main colour; the three following lines are 16 points
            // in black.
            title.textSize = 24F
            title.color = context.resources.getColor(R.color.main_color)

            text.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL))
            text.textSize = 16F
            text.color = context.resources.getColor(R.color.black)

            // All text starts at the x 56 margin, on baselines at y 200, 240, 280 and 300.
            canvas.drawText(titolo, 56F, 200F, title)
            canvas.drawText(seconda_riga, 56F, 240F, text)
            canvas.drawText(terza_riga, 56F, 280F, text)
            canvas.drawText(quarta_riga, 56F, 300F, text)

            title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            title.color = context.resources.getColor(R.color.black)
            title.textSize = 22F

            // Rescalo l'immagine alle dimensioni dellimmagine del PDF
            // With filter set to false the logo is scaled without bilinear filtering.
            val scaledbmp = Bitmap.createScaledBitmap(imageLogo, 472, 140, false)
            // The scaled logo spans x 56 to 528 and y 40 to 180, above the title.
            canvas.drawBitmap(scaledbmp, 56f, 40f, paint)

            // The chart is drawn at its own pixel size from y 400, so only a chart up to 539 wide
            // and 442 tall fits on the page.
            canvas.drawBitmap(imageChart, 56f, 400f, paint)

            pdfDocument.finishPage(mPage)   //termina la pagina del pdf

            // Same path as createPDF, so whichever report is generated last replaces the other.
            val myFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf" )

            if (myFile.exists())
                myFile.delete()

            try {
                // Same handling as createPDF: a write error is printed, and closing and mailing
                // still follow.
                pdfDocument.writeTo(FileOutputStream(myFile))
            } catch (e: IOException) {
                e.printStackTrace()
            }


            pdfDocument.close()

            mail(context, myFile)
        }






        /**
         * Renders a view into a new bitmap at its current size; the view must already be laid out,
         * because createBitmap throws for a width or height of zero.
         */
        fun getBitmapFromView(graph: View): Bitmap {
            val returnedBitmap = Bitmap.createBitmap(graph.width, graph.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(returnedBitmap)
            val bgDrawable = graph.background
            // A view with no background drawable gets a white fill, so its transparent areas come
            // out white in the exported image.
            if (bgDrawable != null) bgDrawable.draw(canvas) else canvas.drawColor(
                Color.WHITE
            )
            graph.draw(canvas)
            return returnedBitmap
        }

        /**
         * Starts an ACTION_SEND activity with a preset body, one recipient from resources and the
         * file attached as EXTRA_STREAM. It returns true whenever startActivity returns; if no app
         * handles the intent, startActivity throws ActivityNotFoundException.
         */
        fun mail(context: Context, mFile: File): Boolean {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"

            // Both the message text and the recipient address come from string resources, so they
            // can be changed without code changes.
            val testo = context.getString(R.string.msg_mail)
            intent.putExtra(Intent.EXTRA_TEXT, testo)
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf<String>(context.getString(R.string.send_to_mail))
            )

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // The URI authority is the package name plus .provider, which must match a
            // FileProvider declared in the manifest whose paths cover the external documents
            // folder; otherwise getUriForFile throws IllegalArgumentException.
            val attachments = ArrayList<Uri>()
            // Uri del file condiviso tramite il FileProvider dell'app
           val uri: Uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider", mFile
            )
            // The read grant lets the receiving app open the content URI without any storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)

            // No FLAG_ACTIVITY_NEW_TASK is added, so context must be an Activity context.
            context.startActivity(intent)
            return true
        }

    }

}

/*
 * Shows one statement's PDF. The title is formatted from the year and month extras joined
 * together, and the PDF view is inflated into the container. The view model then fetches the
 * document named by bill_data. Its observer hides the spinner and, on M0000, decodes the Base64
 * pdfContent and loads the bytes; any other code goes to ResponseListener.
 */
package com.lorsatix.cardplus.tw.view.bill

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.github.barteksc.pdfviewer.PDFView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import ebill.viewmodel.PdfViewModel

/**
 * A statement's PDF: the month (extras bill_year, bill_month) in the title and the document that
 * the statement's bill_data names, loaded from the bank.
 */
class PDFReaderActivity : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackEnabled(true)
        // A missing extra becomes an empty string, so the formatter can receive shorter text.
        setToolbarTitle(FormatUtil.toDateHeaderFormatted(intent.getStringExtra("bill_year").orEmpty() + intent.getStringExtra("bill_month").orEmpty(), false))
        val pdfView = LayoutInflater.from(this).inflate(R.layout.activity_pdf_reader, findViewById(R.id.container), true)
            .findViewById<PDFView>(R.id.pdfView)
        val viewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(PdfViewModel::class.java)
        viewModel.getPdfResult().observe(this) { response ->
            response ?: return@observe
            dismissProgressLoading()
            if (response.omniHeaderValueResponse?.returnCode == "M0000") {
                pdfView.fromBytes(Base64.decode(response.body.pdfContent, Base64.DEFAULT)).load()
            } else {
                ResponseListener.handleResponseError(response, this)
            }
        }
        // Unlike the other bill screens, there is no savedInstanceState check, so the fetch runs
        // on every onCreate, re-creation included.
        showProgressLoading()
        viewModel.fetchPdf(intent.getStringExtra("bill_data").orEmpty())
    }
}

/*
 * Requests the bill's barcode data from the view model and, when an answer with a header arrives,
 * fills in the amounts, the due date and four barcode rows, or shows the bank's message and
 * closes. The loading overlay goes up before the request and comes down with that answer. Each row
 * is drawn by showBarcode, which encodes the code as Code 39 into a bit matrix and copies it pixel
 * by pixel into a bitmap.
 */
package com.lorsatix.cardplus.tw.view.payment.convenient

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.AbstractPaymentBarcodeBinding
import app.binding.BarcodeItemBinding
import app.di.AppComponent
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code39Writer
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.payment.BarCodeData
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import payment.viewmodel.ConvenientStorePaymentViewModel

/**
 * The card bill's payment at a convenience store, opened from the payment home: the bank's
 * barcodes for the bill (the first two, then the third for the total or for the minimum due) with
 * the amounts and the due date.
 */
class ConvenientStorePaymentActivity : ActivityBase() {
    private lateinit var binding: AbstractPaymentBarcodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackEnabled(true)
        setToolbarTitle(R.string.payment_convenient_store_main_title)
        // Attached at once to the view with id container; the binding is kept for showBarcodes.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.payment_barcode, findViewById<ViewGroup>(R.id.container), true)
        val viewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(ConvenientStorePaymentViewModel::class.java)
        viewModel.getBarCodeData().observe(this) { showBarcodes(it) }
        showProgressLoading()
        viewModel.loadBarcode()
    }

    private fun showBarcodes(data: BarCodeData?) {
        // An empty value, or one without a header, is ignored.
        val header = data?.omniHeaderValueResponse ?: return
        dismissProgressLoading()
        // Any return code other than M0000 shows the returned message in a dialog that can't be
        // cancelled; its confirm button closes the screen.
        if (header.returnCode != "M0000") {
            showAlertDialog(header.returnMessage, R.string.button_confirm, { _, _ -> finish() }, false)
            return
        }
        binding.paymentAmount.setText(R.string.payment_barcode_amount)
        binding.txtPaybleAmount.text = getString(R.string.payment_barcode_amounts,
            FormatUtil.toDecimalFormat(this, data.amount, true), FormatUtil.toDecimalFormat(this, data.minAmount, true))
        binding.textView4.text = getString(R.string.payment_barcode_due_date, FormatUtil.toDateFormatted(data.dueDate))
        showBarcode(binding.firstItem, R.string.payment_barcode_first, data.barcode1)
        showBarcode(binding.secondItem, R.string.payment_barcode_second, data.barcode2)
        showBarcode(binding.thirdItem, R.string.payment_barcode_total, data.barcode3)
        showBarcode(binding.fourthItem, R.string.payment_barcode_minimum, data.minBarcode3)
    }

    companion object {
        /**
         * Pixel height of every barcode: used as both the matrix height and the bitmap height, so
         * the copy loop stays inside both.
         */
        private const val BAR_HEIGHT = 60

        /** Shows a barcode in a barcode_item_layout: its title, its bars (Code 39) and its digits; the loan's store barcodes too. */
        fun showBarcode(item: BarcodeItemBinding, titleResId: Int, code: String) {
            item.barcodeTitle.setText(titleResId)
            item.barcodeText.text = code
            // Width 0 lets the writer use the bars' own width, which the bitmap then takes.
            val bars = Code39Writer().encode(code, BarcodeFormat.CODE_39, 0, BAR_HEIGHT)
            val bitmap = Bitmap.createBitmap(bars.width, BAR_HEIGHT, Bitmap.Config.ARGB_8888)
            // Every matrix cell becomes one pixel: a matrix 300 wide makes 300 × 60 = 18,000
            // setPixel calls.
            for (x in 0 until bars.width) for (y in 0 until BAR_HEIGHT) bitmap.setPixel(x, y, if (bars.get(x, y)) Color.BLACK else Color.WHITE)
            item.barcodeImage.setImageBitmap(bitmap)
        }
    }
}

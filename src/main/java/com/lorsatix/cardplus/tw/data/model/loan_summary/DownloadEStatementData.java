package com.lorsatix.cardplus.tw.data.model.loan_summary;

import com.lorsatix.cardplus.tw.data.model.bill.EbillStatementPDFData;

/** The bank's answer to a loan statement download: the file's name and its bytes in Base64, as for card statements. */
public class DownloadEStatementData extends EbillStatementPDFData {
}

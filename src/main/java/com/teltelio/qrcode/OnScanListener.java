package com.teltelio.qrcode;

/**
 * Implemented by the library's caller and handed to USBQRscanFactory.init: receives the codes
 * read and the QR_ status codes of QRScanManagerJNI.
 */
public interface OnScanListener {

	void scanReport(byte[] result);

	void statusReport(int status);
}

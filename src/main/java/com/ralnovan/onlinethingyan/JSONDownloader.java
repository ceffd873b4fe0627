package com.ralnovan.onlinethingyan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

//to download the JSON file as a String based on a URL

public class JSONDownloader {

  public static String download(String url) {

    StringBuffer responseData = new StringBuffer();
    HttpURLConnection connection = null;

    try {
      URL urlParsed = new URL(url);

      connection = (HttpURLConnection) urlParsed.openConnection();
      InputStream inputStream = connection.getInputStream();

      // No charset is given, so the platform default decodes the bytes.
      InputStreamReader inputReader = new InputStreamReader(inputStream);
      BufferedReader response = new BufferedReader(inputReader);

      String line;
      while ((line = response.readLine()) != null) {
        // readLine strips line endings, so every line, including the last, ends with a single
        // "\n".
        responseData.append(line).append("\n");
      }

      response.close();
    } catch (IOException e) {
      e.printStackTrace();
      // Any network or read failure yields an empty string rather than null, and any partial data
      // is dropped.
      return "";
    } finally {
      // Also reached when the status or a read fails, so the connection and its stream are freed.
      if (connection != null) {
        connection.disconnect();
      }
    }

    return responseData.toString();
  }
}

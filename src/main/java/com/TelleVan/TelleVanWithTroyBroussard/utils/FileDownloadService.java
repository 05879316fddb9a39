/*
 * A caller fills a DownloadRequest, gets a FileDownloader from getInstance and calls download.
 * That starts a worker thread which streams the URL to localFilePath, can extract the result as a
 * zip, and then reports back. Every listener call is posted to a Handler on the context's main
 * looper, so calls arrive in order: started, any progress values, then completed or failed. The
 * Handler is created in download and used by the private steps, so download is the only entry
 * point. Only an IOException counts as a failure.
 */
package com.TelleVan.TelleVanWithTroyBroussard.utils;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a file from a URL on a background thread and, when asked, unzips it into a folder.
 * The listener is called on the main thread.
 */
public class FileDownloadService {

    public static class DownloadRequest {

        /**
         * Remote URL, opened with HttpURLConnection.
         */
        private final String serverFilePath;
        /**
         * Where the downloaded bytes are written; missing parent folders are created first.
         */
        private final String localFilePath;
        /**
         * The unzip options start as false, false and null, so a bare request only downloads.
         */
        private boolean requiresUnzip;
        private boolean deleteZipAfterExtract;
        private String unzipAtFilePath;

        public DownloadRequest(String serverFilePath, String localFilePath) {
            this.serverFilePath = serverFilePath;
            this.localFilePath = localFilePath;
        }

        public void setRequiresUnzip(boolean requiresUnzip) {
            this.requiresUnzip = requiresUnzip;
        }

        public void setDeleteZipAfterExtract(boolean deleteZipAfterExtract) {
            this.deleteZipAfterExtract = deleteZipAfterExtract;
        }

        /**
         * Without a folder, the zip is extracted beside the downloaded file.
         */
        public void setUnzipAtFilePath(String unzipAtFilePath) {
            this.unzipAtFilePath = unzipAtFilePath;
        }
    }

    public interface OnDownloadStatusListener {
        void onDownloadStarted();

        void onDownloadCompleted();

        void onDownloadFailed();

        void onDownloadProgress(int progress);
    }

    public static class FileDownloader {

        private final DownloadRequest request;
        private final OnDownloadStatusListener listener;
        private Handler handler;

        private FileDownloader(DownloadRequest request, OnDownloadStatusListener listener) {
            this.request = request;
            this.listener = listener;
        }

        /**
         * Each call builds a new downloader; no state is shared between instances.
         */
        public static FileDownloader getInstance(DownloadRequest request, OnDownloadStatusListener listener) {
            return new FileDownloader(request, listener);
        }

        public void download(Context context) {
            // The Handler must exist before the thread starts, because downloadFile posts progress
            // through it.
            handler = new Handler(context.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Posted rather than called, so the listener runs on the main thread even
                    // though this code runs on the worker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadStarted();
                        }
                    });
                    boolean done;
                    try {
                        File file = downloadFile();
                        // Extraction starts only after the whole file is written and its streams
                        // are closed.
                        if (request.requiresUnzip) {
                            // Example: with localFilePath /data/app/files/pack.zip and no unzip
                            // folder set, the zip is extracted into /data/app/files.
                            String folder = request.unzipAtFilePath != null ? request.unzipAtFilePath : file.getParent();
                            unzip(file, new File(folder));
                            if (request.deleteZipAfterExtract) {
                                // The zip is deleted only when extraction finished without an
                                // exception.
                                file.delete();
                            }
                        }
                        done = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        done = false;
                    }
                    // Copied to a final local so the posted Runnable can read it.
                    final boolean completed = done;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (completed) {
                                listener.onDownloadCompleted();
                            } else {
                                listener.onDownloadFailed();
                            }
                        }
                    });
                }
            }).start();
        }

        private File downloadFile() throws IOException {
            File file = new File(request.localFilePath);
            // A bare file name has no parent, so mkdirs is skipped.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(request.serverFilePath).openConnection();
            try {
                connection.connect();
                // Any status other than 200 fails the download before the local file is opened.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + request.serverFilePath);
                }
                // This is -1 when the server sends no length, and progress is then never reported.
                long total = connection.getContentLength();
                InputStream in = new BufferedInputStream(connection.getInputStream());
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int lastProgress = -1;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        read += count;
                        if (total > 0) {
                            // Computed in long so read * 100 cannot overflow. Example: 8192 of
                            // 40000 bytes gives 819200 / 40000 = 20.
                            final int progress = (int) (read * 100 / total);
                            // Posted only when the whole percent changes, so at most 101 posts are
                            // made per download instead of one per buffer.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloadProgress(progress);
                                    }
                                });
                            }
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                // Runs even when the status check throws, so the connection is always released.
                connection.disconnect();
            }
            return file;
        }

        private void unzip(File zipFile, File targetFolder) throws IOException {
            targetFolder.mkdirs();
            // The trailing separator keeps a sibling folder such as /files/data2 from passing a
            // prefix check against /files/data.
            String targetPath = targetFolder.getCanonicalPath() + File.separator;
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            try {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                while ((entry = zis.getNextEntry()) != null) {
                    File out = new File(targetFolder, entry.getName());
                    // Entry names are resolved against the target folder. A name such as
                    // ../other/x resolves outside it and stops extraction with an IOException.
                    if (!out.getCanonicalPath().startsWith(targetPath)) {
                        throw new IOException("Zip entry outside the target folder: " + entry.getName());
                    }
                    // Directory entries only create folders; no bytes are read for them.
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    // Parent folders are created here too, because a file entry can come before
                    // its folder's entry, or without one.
                    out.getParentFile().mkdirs();
                    FileOutputStream fos = new FileOutputStream(out);
                    try {
                        int count;
                        // read returns -1 at the end of the current entry, so this loop copies one
                        // entry. An existing file at that path is overwritten.
                        while ((count = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                        }
                    } finally {
                        fos.close();
                    }
                }
            } finally {
                zis.close();
            }
        }
    }
}

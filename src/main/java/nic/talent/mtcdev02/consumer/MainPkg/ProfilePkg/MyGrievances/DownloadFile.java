package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

/**
 * Contract for fetching a file from fileUrl into targetFile.
 */
public interface DownloadFile {
    /**
     * Downloads a file from the given fileUrl, and save it to the given
     * targetFile
     * 
     * @param fileUrl
     *            : URL for the file to be downloaded
     * @param targetFile
     *            : full path of the file name, where the downloaded file will
     *            be saved
     */
    public void download(String fileUrl, String targetFile);

    /**
     * Callbacks for a download's outcome, and progress given as progress out of max.
     */
    public interface Listener {
        public void onSuccess(String fileUrl, String targetFile);

        public void onFailure(Exception e);

        public void onProgressUpdate(int progress, int max);
    }
}

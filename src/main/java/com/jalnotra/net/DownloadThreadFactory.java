package com.jalnotra.net;

import android.util.Log;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class DownloadThreadFactory {

	public DownloadInfo downloadInfo;


	public DownloadThreadFactory setDownloadInfo(DownloadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
		return this;
	}

	public static final CpuDirFilter cpuDirFilter = new CpuDirFilter();
	public int cpuCount = 4;

	public DownloadThreadFactory() {
		super();
		// one download thread per cpu entry found under /sys/devices/system/cpu/, 4 if it can't be read
		try {
			File cpuMsgDir = new File("/sys/devices/system/cpu/");
			cpuCount = cpuMsgDir.listFiles(cpuDirFilter).length;
		} catch (SecurityException e) {
		} catch (NullPointerException e) {
		}
		Log.i("DownloadService", "getNumberOfCPUCores " + cpuCount);
	}
	
	public List<DownloadTask> build() {
		Log.i("DownloadThreadFactory", "build: ");
		List<DownloadTask> list = new LinkedList<DownloadTask>();


			if (downloadInfo == null){
				return list;
			}

			if(!downloadInfo.isSupportMultiThread || downloadInfo.length < cpuCount){
				DownloadRange range = new DownloadRange(0, downloadInfo.url);
				range.end = downloadInfo.length;
				DownloadTask task = new DownloadTask(range, downloadInfo);
				downloadInfo.threadCount++;
				list.add(task);
				return list;
			}
			//分割从0到文件长度
			long block = downloadInfo.length / cpuCount;// 得到每部份的平均长度
			// Fewer bytes than threads took the single range above. For example, length 1000
			// with 4 threads gives block 250 and ranges 0-249, 250-499, 500-749, then 750 up to
			// the length.
			if (block > 0) {
				for (long i = 0; i < cpuCount; i++) {
					long begin = i * block;
					long end = (i + 1) * block - 1;
					DownloadRange range = new DownloadRange(i, downloadInfo.url, begin, end);
					// The last range runs to the full length, so the remainder of the division
					// still goes to a thread.
					if (i == cpuCount - 1) {
						range.end = downloadInfo.length;
					}
					DownloadTask task = new DownloadTask(range, downloadInfo);
					downloadInfo.threadCount++;
					list.add(task);
				}
			}
		

		return list;
	}
}

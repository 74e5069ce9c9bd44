package com.zentezo.mgt.ats.tm.sync.util.zip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 对ZIP进行压缩和解压的操作类
 * 
 */
public final class ZipUtil {

	/**
	 * The entry separator inside the archive, whatever the platform's separator.
	 */
	public final static String PATH_SEPARATOR = "/";
	/**
	 * 压缩文件或文件夹，不指定目录层次关系.<br>
	 * 
	 * <pre>例如，zip("tmp1","tmp2")将tmp1文件夹下的文件打成tmp2.zip包，
	 * 在压缩包根目录展开的下一级目录或文件相对于tmp1是同级的，若tmp1是个文件，则打包包含该文件
	 * </pre>
	 * 
	 * @param source
	 *            要被压缩的文件夹或文件
	 * @param target
	 *            压缩文件要存储的位置
	 * @throws IOException 
	 **/
	public static void zip(String source, String target) throws IOException {
		zip(new File(source), new File(target));
	}

	/**
	 * 压缩文件或文件夹，并指定目录层次.<br>
	 * 
	 * <pre>例如，zip("tmp1","tmp2","dir")将tmp1目录下的文件打成tmp2.zip包，
	 * 但解压后，tmp2.zip包内的所有文件会放置在名为dir的目录下。
	 * </pre>
	 * 
	 * @param source
	 *            要被压缩的文件夹或文件
	 * @param target
	 *            压缩文件要存储的位置
	 * @param base
	 *            压缩文件/文件夹放置的相对路径
	 * @throws IOException 
	 **/
	public static void zip(String source, String target, String base)
			throws IOException {
		zip(new File(source), new File(target), base);
	}

	/**
	 * 压缩文件或文件夹，不指定目录层次关系.<br>
	 * 
	 * <pre>例如，zip("tmp1","tmp2")将tmp1文件夹下的文件打成tmp2.zip包，
	 * 在压缩包根目录展开的下一级目录或文件相对于tmp1是同级的，若tmp1是个文件，则打包包含该文件
	 * </pre>
	 * 
	 * @param source
	 *            要被压缩的文件夹或文件
	 * @param target
	 *            压缩文件要存储的位置
	 * @throws IOException 
	 **/
	public static void zip(File source, File target) throws IOException {
		// A directory is stored under its own name, so "/tmp/tmp1" yields entries "tmp1/...". A
		// plain file gets an empty base and sits at the archive root.
		zip(source, target, source.isDirectory() ? source.getName() : "");
	}

	/**
	 * 压缩文件或文件夹，并指定目录层次.<br>
	 * 
	 * <pre>例如，zip("tmp1","tmp2","dir")将tmp1目录下的文件打成tmp2.zip包，
	 * 但解压后，tmp2.zip包内的所有文件会放置在名为dir的目录下。
	 * </pre>
	 * 
	 * @param source
	 *            要被压缩的文件夹或文件
	 * @param target
	 *            压缩文件要存储的位置
	 * @param base
	 *            压缩文件/文件夹放置的相对路径
	 * @throws IOException 
	 **/
	public static void zip(File source, File target, String base)
			throws IOException {
		ZipOutputStream out = null;
		try {
			// An existing target file is overwritten; the stream is closed in finally even when
			// packing fails.
			out = new ZipOutputStream(new FileOutputStream(target));
			zip(source, out, base);
			out.flush();
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * 解压缩ZIP文件，将ZIP文件里的内容解压到target文件目录下
	 * 
	 * @param source
	 *            待解压缩的ZIP文件路径，b.zip
	 * @param target
	 *            压缩的目标地址，如：D:\\测试 或 /mnt/d/测试
	 * @throws IOException 
	 */
	public static void unzip(String source, String target) throws IOException {
		unzip(new File(source), new File(target));
	}

	/**
	 * 解压缩ZIP文件，将ZIP文件里的内容解压到target目录下
	 * 
	 * @param source
	 *            待解压缩的ZIP文件
	 * @param target
	 *            压缩的目标地址
	 */
	public static void unzip(File source, String target) throws IOException {
		unzip(source, new File(target));
	}

	/**
	 * 解压缩ZIP文件，将ZIP文件里的内容解压到target目录下
	 * 
	 * @param source
	 *            待解压缩的ZIP文件路径，b.zip
	 * @param target
	 *            压缩的目标地址，如：D:\\测试 或 /mnt/d/测试
	 * @throws IOException 
	 */
	public static void unzip(String source, File target) throws IOException {
		unzip(new File(source), target);
	}

	/**
	 * 解压缩ZIP文件，将ZIP文件里的内容解压到target目录下
	 * 
	 * @param source
	 *            待解压缩的ZIP文件
	 * @param target
	 *            压缩的目标地址
	 */
	public static void unzip(File source, File target) throws IOException {
		// A missing target directory is created, parents included.
		if(!source.exists()) {
			throw new FileNotFoundException("Source zip file[" + source + "] is not exist.");
		}
		
		if (!target.exists()) {
			target.mkdirs();
		}
		File destFile = null;
		ZipFile zfile = null;
		ZipEntry entry = null;
		String entryName = null;
		int length = 0;
		byte bytes[] = new byte[4096];
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			zfile = new ZipFile(source);
			File baseDir = new File(target, ".");
			Enumeration<?> entrys = zfile.entries();
			while (entrys.hasMoreElements()) {
				entry = (ZipEntry) entrys.nextElement();
				entryName = entry.getName();
				destFile = new File(target, entryName);
				// Every entry is checked before anything is written for it, so a name such as
				// "../x" stops extraction with an IOException. Entries written before it remain.
				if (!isInside(baseDir, destFile)) {
					throw new IOException("Entry is outside of the target directory: " + entryName);
				}
				if (entry.isDirectory()) {
					destFile.mkdirs(); // 目录时
					continue;
				}

				// Parents are created because an archive may list a file before, or without, its
				// directory entry.
				if (!destFile.getParentFile().exists()) {
					destFile.getParentFile().mkdirs();
				}

				bos = new BufferedOutputStream(new FileOutputStream(destFile));
				bis = new BufferedInputStream(zfile.getInputStream(entry));
				while ((length = bis.read(bytes)) != -1) {
					bos.write(bytes, 0, length);
				}
				// Each entry's streams are closed in the loop. The finally block covers the streams
				// of the last entry and the archive itself, and close failures there are printed,
				// not thrown.
				bos.close();
				bis.close();
			}
		} finally {
			try {
				if (zfile != null) {
					zfile.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (bos != null) {
					bos.close();
				}
			} catch (Exception ex) {
				System.out.println("Warning: Close zip file or stream failed.");
			}
		}
	}

	/**
	 * 压缩文件或文件夹，不指定目录层次关系.<br>
	 * 
	 * <pre>例如，zip("tmp1")将tmp1文件夹下的文件或目录打成zip包，
	 * 在压缩包根目录展开的下一级目录或文件相对于tmp1是同级的，若tmp1是个文件，则打包包含该文件
	 * </pre>
	 * 
	 * @param source
	 *            要被压缩的目录
	 * @return ZIP数据
	 * @throws IOException 
	 **/
	public static byte[] getZipData(String source) throws IOException {
		return getZipData(new File(source));
	}

	/**
	 * 压缩文件或文件夹，并指定目录层次.<br>
	 * 
	 * <pre>例如，zip("tmp1","tmp2")将tmp1目录下的压缩为下一级目录和文件都放置在tmp2目录下。
	 * </pre>
	 * 
	 * @param source
	 *            压缩的目录
	 * @param base
	 *            压缩后的目录
	 * @return ZIP数据
	 * @throws IOException 
	 **/
	public static byte[] getZipData(String source, String base)
			throws IOException {
		return getZipData(new File(source), base);
	}

	/**
	 * 压缩文件或文件夹，不指定目录层次关系.<br>
	 * 
	 * <pre>例如，getZipData("/tmp/tmp1")将tmp1文件夹下的文件或目录打成zip包，
	 * 在压缩包根目录展开的下一级目录或文件相对于tmp1是同级的，若tmp1是个文件，则打包包含该文件
	 * </pre>
	 * 
	 * @param source
	 *            要被压缩的文件夹或文件
	 * @return ZIP数据
	 * @throws IOException 
	 **/
	public static byte[] getZipData(File source) throws IOException {
		// Same base rule as zip(File, File): the directory's name, or "" for a plain file.
		return getZipData(source, source.isDirectory() ? source.getName() : "");
	}

	/**
	 * 压缩文件或文件夹，并指定目录层次.<br>
	 * 
	 * <pre>例如，getZipData(new File("/tmp/tmp1"),"dir")将/tmp/tmp1目录下的文件打成zip包，
	 * 但压缩包展开后，下一级目录和文件都放置在dir目录下。
	 * </pre>
	 * 
	 * @param source
	 *            要被压缩的文件夹或文件
	 * @param base
	 *            压缩文件/文件夹放置的相对路径
	 * @return ZIP数据
	 * @throws IOException 
	 **/
	public static byte[] getZipData(File source, String base)
			throws IOException {
		ZipOutputStream out = null;
		byte[] data = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			out = new ZipOutputStream(bos);
			zip(source, out, base);
			// finish() writes the central directory into bos; without it toByteArray() would
			// return an incomplete archive.
			out.finish();
			data = bos.toByteArray();

		} finally {
			if (out != null) {
				out.close();
			}
		}
		return data;
	}

	/**
	 * Same separator-aware prefix test as in Unzip: "/data/out" does not contain "/data/outx".
	 */
	private static boolean isInside(File baseDir, File file) throws IOException {
		String base = baseDir.getCanonicalPath();
		String target = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}

	private static void zip(File file, ZipOutputStream zout, String base)
			throws IOException {
		// The root entry, base plus "/", comes before any child entries; an empty base has none.
		if (base.length() > 0) {
			zout.putNextEntry(new ZipEntry(base + PATH_SEPARATOR));
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			// listFiles() returns null when the directory cannot be read, and the loop then fails
			// with an exception.
			for (int j = 0; j < files.length; j++) {
				if (files[j].isDirectory()) {
					zipd(files[j], zout, base);
				} else {
					zipf(files[j], zout, base);
				}
			}
		} else {
			zipf(file, zout, base);
		}
	}

	private static void zipd(File dir, ZipOutputStream zout, String base)
			throws IOException {
		String dirname = dir.getName();
		File[] files = dir.listFiles();
		// Nests the directory under base. Base "tmp1" with dir "a" gives "tmp1/a", written as
		// entry "tmp1/a/". An empty base gives just "a".
		base = (base.length() == 0 ? "" : base + PATH_SEPARATOR) + dirname;
		zout.putNextEntry(new ZipEntry(base + PATH_SEPARATOR));
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				zipd(files[i], zout, base);
			} else {
				zipf(files[i], zout, base);
			}
		}
	}

	private static void zipf(File file, ZipOutputStream zout, String base)
			throws IOException {
		String filename = file.getName();
		// Base "tmp1/a" with file "b.txt" gives "tmp1/a/b.txt"; an empty base puts the file at the
		// root.
		ZipEntry entry = new ZipEntry((base.length() == 0 ? "" : base + PATH_SEPARATOR)
				+ filename);
		zout.putNextEntry(entry);
		int b;
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(file);
			// Copies one byte per call, so large files take one read and one write per byte.
			while ((b = fin.read()) != -1) {
				zout.write(b);
			}
		} finally {
			if (fin != null) {
				fin.close();
			}
		}
	}

}

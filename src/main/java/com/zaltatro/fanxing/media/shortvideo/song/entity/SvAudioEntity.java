/*
 * Describes a short-video audio track with its names, hash, cover, start and end, playback flags
 * and local file, and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle fields in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.zaltatro.fanxing.media.shortvideo.song.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class SvAudioEntity implements Parcelable, BaseEntity {

	public int audio_id;

	/**
	 * These strings start empty, but unparcelling can set them to null when null was written.
	 */
	public String author_name = "";
	public String audio_name = "";
	public String hash = "";
	public String cover = "";
	public String duration = "";
	public int start;
	public int end;
	public long album_audio_id;
	public boolean isPlaying = false;
	public boolean isDownloading = false;
	public String path = "";
	public KGFile mKGFile;

	public SvAudioEntity() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
	 * means changing both, or later values come from the wrong bytes.
	 */
	protected SvAudioEntity(Parcel in) {
		audio_id = in.readInt();
		author_name = in.readString();
		audio_name = in.readString();
		hash = in.readString();
		cover = in.readString();
		duration = in.readString();
		start = in.readInt();
		end = in.readInt();
		album_audio_id = in.readLong();
		// Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
		// back as true.
		isPlaying = in.readByte() != 0;
		isDownloading = in.readByte() != 0;
		path = in.readString();
		// The KGFile class loader lets the nested Parcelable be found when unparcelling; a null
		// mKGFile reads back as null.
		mKGFile = (KGFile) in.readParcelable(KGFile.class.getClassLoader());
	}

	public static final Parcelable.Creator<SvAudioEntity> CREATOR = new Parcelable.Creator<SvAudioEntity>() {
		@Override
		public SvAudioEntity createFromParcel(Parcel in) {
			return new SvAudioEntity(in);
		}

		@Override
		public SvAudioEntity[] newArray(int size) {
			return new SvAudioEntity[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(audio_id);
		dest.writeString(author_name);
		dest.writeString(audio_name);
		dest.writeString(hash);
		dest.writeString(cover);
		dest.writeString(duration);
		dest.writeInt(start);
		dest.writeInt(end);
		dest.writeLong(album_audio_id);
		dest.writeByte((byte) (isPlaying ? 1 : 0));
		dest.writeByte((byte) (isDownloading ? 1 : 0));
		dest.writeString(path);
		dest.writeParcelable(mKGFile, flags);
	}

	@Override
	public String toString() {
		return "SvAudioEntity{" +
				"audio_id=" + audio_id +
				", author_name='" + author_name + '\'' +
				", audio_name='" + audio_name + '\'' +
				", hash='" + hash + '\'' +
				", cover='" + cover + '\'' +
				", duration='" + duration + '\'' +
				", start=" + start +
				", end=" + end +
				", album_audio_id=" + album_audio_id +
				", isPlaying=" + isPlaying +
				", isDownloading=" + isDownloading +
				", path='" + path + '\'' +
				", mKGFile=" + mKGFile +
				'}';
	}
}

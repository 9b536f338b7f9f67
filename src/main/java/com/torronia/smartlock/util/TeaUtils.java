/*
 * Encrypts or decrypts one 64-bit block with the TEA round structure: EndianConverter turns the
 * bytes into words held in longs, 32 rounds mix two data words with four key words, and the result
 * goes back to little-endian bytes.
 */
package com.torronia.smartlock.util;

public class TeaUtils {
	/**
	 * Each add is masked to its low 32 bits, so longs act as unsigned ints.
	 */
	public static Long UIFILTER = Long.decode("0xffffffff");
	public static Short UBFILTER = Short.decode("0xff");

	public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		long[] m = EndianConverter.littleToLong(data);
		long[] k = EndianConverter.littleToLong(key);
		long[] cipher = new long[m.length];
 
		// 8 byte character to two 4 byte unsigned int
		long myLongX = m[0];
		long myLongY = m[1];
		// Added to sum each round; after 32 rounds sum is 0x9E3779B9 * 32 masked to 32 bits, that
		// is 0xC6EF3720.
		long d = Long.decode("0x9E3779B9");
		long a = k[0];
		long b = k[1];
		long c = k[2];
		long e = k[3];
		long sum = 0;
		// encode the blocks
		long n = 32;
		while (n-- > 0) {
			sum += d;
			sum &= UIFILTER;
			myLongX += ((myLongY << 4) + a) ^ (myLongY + sum)
					^ ((myLongY >> 5) + b);
			myLongX &= UIFILTER;
			myLongY += ((myLongX << 4) + c) ^ (myLongX + sum)
					^ ((myLongX >> 5) + e);
			myLongY &= UIFILTER;
		}

		cipher[0] = myLongX;
		cipher[1] = myLongY;

		return EndianConverter.toLittleBytes(cipher);
	}

	public static byte[] decrypt(byte[] cipher, byte[] key) {
		long[] u = EndianConverter.littleToLong(cipher);
		long[] k = EndianConverter.littleToLong(key);
		long[] plain = new long[u.length];

		// Two 4 byte unsignd int to 8 byte character
		long myLongX = u[0];
		long myLongY = u[1];
		// Starts where encryption ends and steps back by d each round.
		long sum = Long.decode("0xC6EF3720");
		long d = Long.decode("0x9E3779B9");
		long a = k[0];
		long b = k[1];
		long c = k[2];
		long e = k[3];
		// decode the blocks
		long n = 32;
		while (n-- > 0) {
			// Adding ~v + 1 subtracts v, undoing the encrypt steps in reverse order, Y before X.
			myLongY += ~(((myLongX << 4) + c) ^ (myLongX + sum)
					^ ((myLongX >> 5) + e)) + 1;

			myLongY &= UIFILTER;
			myLongX += ~(((myLongY << 4) + a) ^ (myLongY + sum)
					^ ((myLongY >> 5) + b)) + 1;
			myLongX &= UIFILTER;
			sum += ~d + 1;
			sum &= UIFILTER;
		}

		plain[0] = myLongX;
		plain[1] = myLongY;
		return EndianConverter.toLittleBytes(plain);
	}

}

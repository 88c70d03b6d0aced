/*
 * Implements the Rijndael block transform on a state held as a 4 x MAX_BC byte matrix, using the
 * substitution, log, shift and round-constant tables in Constants. rijndaelKeySched expands a key
 * matrix into the round-key matrices of W. That same W must then be passed as rk to
 * rijndaelEncrypt or rijndaelDecrypt, which transform one block in place through the private round
 * steps. Every size check ends in handleError, which always throws EncryptionException, and failed
 * table lookups are rethrown wrapped in one.
 */
package com.zenrivio.stp.encryption;

import com.zenrivio.stp.security.AREString;

import unnamed.ComposeUtils;

final class RijndaelAlg {
   /**
    * The highest round count, so round-key arrays hold MAX_ROUNDS+1 = 15 matrices.
    */
   private   static final int MAX_ROUNDS = 14;
   private   static final int MAX_KC     = 8;
   private   static final int MAX_BC     = 8;
   /**
    * Negative codes known to handleError; any other code takes its default branch.
    */
   private static final int BAD_KEY_BITS = -1;
   private static final int BAD_BLOCK_BITS = -2;
   private   static final int BAD_BITS = -3;
   private   static final int BAD_BOX_LENGTH = -4;

   private RijndaelAlg() {}

   /**
    * XORs the key into only the first BC columns; any further columns of the 4 x MAX_BC arrays are
    * left untouched.
    */
   private static void addRoundKey(byte [][] state, byte [][] rKey,byte BC) throws EncryptionException {
	   Util.checkArray(state, 4, MAX_BC);
		Util.checkArray(rKey, 4, MAX_BC);
	   for ( int i = 0; i < 4; i++ ) {
	      for ( int j = 0; j < BC; j++ ) {
			 state[i][j] ^= rKey[i][j];
		  }
	   }
   }

private static void handleError(int code) throws EncryptionException
{
	AREString arString=null;
	
	// Every branch assigns arString and the method always ends in the throw, so no caller
	// continues past a call to it.
	switch(code){
		case BAD_BOX_LENGTH:
			arString= new AREString(new char[]{});
			break;
		case BAD_BITS:
			arString= new AREString(new char[]{});
			break;
		case BAD_BLOCK_BITS:
			arString= new AREString(new char[]{});
			break;
		case BAD_KEY_BITS:
			arString= new AREString(new char[]{});
			break;
		default:
			// Unlisted codes get a message with the numeric code appended.
			arString= new AREString(ComposeUtils.concatIntString(code,"Unknown ALG error: "));
			break;
	}

	throw new EncryptionException(arString);

}

/**
* Used in decryption. Reverses the effects of mixColumns.
*/

private static void invMixColumns(byte [][] state,byte BC) throws EncryptionException {

	Util.checkArray(state, 4, MAX_BC);
	// Results go to the scratch rows sp so every output byte uses the original column, not one
	// already overwritten; only the first BC columns are copied back.
	byte[][] sp=new byte[][]{new byte[MAX_BC],new byte[MAX_BC],new byte[MAX_BC],new byte[MAX_BC]};

	for ( int j = 0; j < BC; j++ ) {
		// Inverse mix with coefficients 14, 11, 13 and 9, each output row rotating the inputs one
		// step from the row above.
		sp[0][j] = (byte)(mul((byte)14, state[0][j]) ^
								  mul((byte)11, state[1][j])	 ^
								  mul((byte)13, state[2][j]) ^
								   mul ((byte)9, state[3][j]));
		sp[1][j] = (byte)(mul((byte)14, state[1][j]) ^
								  mul((byte)11, state[2][j])	 ^
								  mul((byte)13, state[3][j]) ^
								   mul ((byte)9, state[0][j]));
		sp[2][j] = (byte)(mul((byte)14, state[2][j]) ^
								  mul((byte)11, state[3][j]) ^
								  mul((byte)13, state[0][j])	^
								   mul ((byte)9, state[1][j]));
		sp[3][j] = (byte)(mul((byte)14, state[3][j]) ^
								  mul((byte)11, state[0][j]) ^
								  mul((byte)13, state[1][j])	^
								   mul ((byte)9, state[2][j]));
	}

	for ( int i = 0; i < 4; i++ )
		for ( int j = 0; j < BC; j++ )
		{
			state[i][j] = sp[i][j];
		}
}

/**
 * Used in encryption. Mixes each column of the state.
 */
private static void mixColumns(byte [][] state,byte BC) throws EncryptionException {

	Util.checkArray(state, 4, MAX_BC);
	byte[][] sp=new byte[][]{new byte[MAX_BC],new byte[MAX_BC],new byte[MAX_BC],new byte[MAX_BC]};

	for ( int j = 0; j < BC; j++ ) {
		// Coefficients 2 and 3 go through mul, and coefficient 1 is a plain XOR.
		sp[0][j] = (byte)(mul((byte)2, state[0][j]) ^
								  mul((byte)3,state[1][j])	^
								  state[2][j] ^ state[3][j]);
		sp[1][j] = (byte)(mul((byte)2, state[1][j]) ^
								  mul((byte)3,state[2][j])	^
								  state[3][j] ^ state[0][j]);
		sp[2][j] = (byte)(mul((byte)2, state[2][j]) ^
								  mul((byte)3,state[3][j])	^
								  state[0][j] ^ state[1][j]);
		sp[3][j] = (byte)(mul((byte)2, state[3][j]) ^
								  mul((byte)3,state[0][j])	^
								  state[1][j] ^ state[2][j]);
	}

	for ( int i = 0; i < 4; i++ )
		for ( int j = 0; j < BC; j++ )
		{
			state[i][j] = sp[i][j];
		}
}
 
private static byte mul(byte a,byte b)  throws EncryptionException
{

	// multiplication in GF(2^8) through the log tables; zero if either operand is zero
	int ia = a;
	int ib = b;
	// Java bytes are signed, so -1 becomes 255 and -128 becomes 128 before indexing the tables.
	if (ia < 0) {
		ia += 256;
	}
	if (ib < 0) {
		ib += 256;
	}
	if (ia <= 0 || ib <= 0) {
		return (byte)(0);
	}

	int result;
	
	try{
		// The log sum is taken mod 255 because the nonzero field elements form a group of order
		// 255; logs 200 and 100 index ALOGTABLE at 45.
		result=Constants.ALOGTABLE[(Constants.LOGTABLE[ia] + Constants.LOGTABLE[ib]) % 255];
	}catch (Exception e){
		// Any lookup failure, such as an index out of range, is rethrown as EncryptionException.
		throw new EncryptionException(e);
	}
	
	return (byte)result;
}

/**
* Decrypts one block held in the state array using the given round keys.
*
* @param	a		the state, decrypted in place.
* @param	rk		the expanded round keys.
*/
public static void rijndaelDecrypt( byte [][] a, int BS,int KS, byte[][][] rk) throws EncryptionException
{
	Util.checkArray(a, 4, MAX_BC);
	Util.checkArray(rk, MAX_ROUNDS+1,4, MAX_BC);

	byte bc;
	// KS sets the column count bc: 128 gives 4, 192 gives 6 and 256 gives 8.
	switch(KS) {
		case 128:bc=4;break;
		case 192:bc=6;break;
		case 256:bc=8;break;
		default:handleError(BAD_BLOCK_BITS);
		// handleError always throws; the return is there because the compiler cannot see that, and
		// bc would otherwise be unassigned.
		return;
	}
	// The round count follows the larger of BS and KS: BS 256 with KS 128 gives bc 4 and 14
	// rounds.
	if (BS<KS)
		BS=KS;
	byte nRounds;
	switch (BS){
		case 128:nRounds=10;break;
		case 192:nRounds=12;break;
		case 256:nRounds=14;break;
		default: handleError(BAD_BITS);
				return;
	}

	// begin with the last round key
	byte[][] bcLast = rk[nRounds];
	// Undoes the final encryption round in reverse order: last key, then the inverse table SI,
	// then rows shifted with direction 1.
	addRoundKey(a, bcLast,bc);
	substitution(a, Constants.SI,bc);
	shiftRows(a, (byte)1,bc);

	// Middle rounds run from nRounds-1 down to 1 and add the key before invMixColumns, reversing
	// encryption's mixColumns followed by addRoundKey.
	for (int i = nRounds - 1; i > 0; i --)
	{
		addRoundKey(a, rk[i],bc);
		invMixColumns(a,bc);
		substitution(a, Constants.SI,bc);
		shiftRows(a, (byte)1,bc);
	}

	// add starting round key
	addRoundKey(a, rk[0],bc);
}

/**
 * Encrypts one block held in the state array using the given round keys.
 *
 * @param	a		the state, encrypted in place.
 * @param	rk		the expanded round keys.
 */
public static void rijndaelEncrypt( byte[][] a, int BS,int KS, byte[][][] rk) throws EncryptionException {
	Util.checkArray(a, 4, MAX_BC);
	Util.checkArray(rk, MAX_ROUNDS+1,4, MAX_BC);

	byte bc;
	switch(KS) {
		case 128:bc=4;break;
		case 192:bc=6;break;
		case 256:bc=8;break;
		default:handleError(BAD_BLOCK_BITS);
			return;
	}
	if (BS<KS)
		BS=KS;
	byte nRounds;
	switch (BS){
		case 128:nRounds=10;break;
		case 192:nRounds=12;break;
		case 256:nRounds=14;break;
		default: handleError(BAD_BITS);
			return;
	}
	
	// begin with a key addition
	byte[][] bcFirst = rk[0];
	addRoundKey(a, bcFirst,bc);

	// Rounds 1 to nRounds-1 apply all four steps; with nRounds 10 that gives nine full rounds
	// before the final one.
	for ( int i = 1; i < nRounds; i++ ) {
		substitution(a, Constants.S,bc);
		shiftRows(a, (byte)0,bc);
		mixColumns(a,bc);
		addRoundKey(a, rk[i],bc);
	}

	// do last round w/o mixColumn
	
	substitution(a, Constants.S,bc);
	shiftRows(a, (byte)0,bc);
	addRoundKey(a, rk[nRounds],bc);
}

/**
 * Generates the round keys from the input key.
 *
 * @param	k	the key, as a [4][MAX_KC] byte matrix.
 * @param	W	receives the round keys.
 */
public static void rijndaelKeySched (byte[][] k, int BS, int KS, byte[][][] W) throws EncryptionException {
	Util.checkArray(k, 4, MAX_BC);
	Util.checkArray(W, MAX_ROUNDS+1,4, MAX_BC);
	
	byte[][] tk=new byte[][]{new byte[MAX_BC],new byte[MAX_BC],new byte[MAX_BC],new byte[MAX_BC]};
	byte bc1,bc2,bc,kc;
	
	// BS sets bc, the key column count in tk, and KS sets kc, the columns per round key; a bad
	// value throws BAD_KEY_BITS or BAD_BLOCK_BITS respectively.
	switch(BS){
		case 128: bc1 = 4; break;
		case 192: bc1 = 6; break;
		case 256: bc1 = 8; break;
		default: handleError(BAD_KEY_BITS);
			return;
	}
	switch(KS){
		case 128: bc2 = 4; break;
		case 192: bc2 = 6; break;
		case 256: bc2 = 8; break;
		default: handleError(BAD_BLOCK_BITS);
			return;
	}

	if (BS< KS) BS = KS;

	byte rounds;
	switch (BS){
		case 128: rounds = 10; break;
		case 192: rounds = 12; break;
		case 256: rounds = 14; break;
		default: handleError( BAD_BITS );
			return;
	}
	bc=bc1;
	kc=bc2;

	// rconCount counts the round-key columns written so far, rconIndex walks RCON
	int rconCount = 0;
	int rconIndex = 0;
	int t;

	for ( t = 0; t < bc; t++ )
		for ( int j = 0; j < 4; j++ )
		{
			tk[j][t] = k[j][t];
		}

	t = 0;

	// W[rconCount/kc] picks the round and rconCount%kc the column, so with kc 4 column number 5
	// lands in round 1, column 1; the total is (rounds+1)*kc, e.g. 11*4 = 44.
	while ( t < bc && rconCount < (rounds+1)*kc )
	{
		for ( int j = 0; j < 4; j++ )
		{
			W[rconCount/kc][j][rconCount%kc] = tk[j][t];
		}
		t++;
		rconCount++;
	}

	// Each pass derives bc new columns from the previous bc.
	while ( rconCount < (rounds+1)*kc ) {

		for ( int j = 0; j < 4; j++ )
		{
			// Column 0 is XORed with the table image of the last column read with rows rotated up
			// one, so row j takes row j+1.
			int temp = tk[(j+1)%4][bc-1];
			tk[j][0] ^= Constants.S[temp<0? 256+temp : temp];
		}

		// The round constant touches only the top byte, and rconIndex advances once per pass.
		tk[0][0] ^= ( byte ) ( Constants.RCON[rconIndex++] );

		// For bc below 8 each later column is XORed with the one before it; with bc 8, column 4
		// instead takes the table image of column 3 before the chain resumes at column 5.
		if (bc != 8)
			for ( int j = 1; j < bc; j++ )
				for ( int i = 0; i < 4; i++ )
				{
					tk[i][j] ^= tk[i][j-1];
				}
		else
		{
			for ( int j = 1; j < bc/2; j++ )
				for ( int i = 0; i < 4; i++ )
				{
					tk[i][j] ^= tk[i][j-1];
				}
			for ( int i = 0; i < 4; i++ )
			{
				int temp = tk[i][bc/2 - 1];
				tk[i][bc/2] ^= Constants.S[temp<0? 256+temp : temp];
			}
			for ( int j = bc/2 + 1; j < bc; j++ )
				for ( int i = 0; i < 4; i++ )
				{
					tk[i][j] ^= tk[i][j-1];
				}
		}
		
		int tt = 0;
		// Stops once the last round key is full, so the final batch can be partial: bc 6 with kc 4
		// needs 52 columns, and the eighth pass writes only 4 of its 6.
		while ( tt < bc && rconCount < (rounds+1)*kc )
		{
			for ( int j = 0; j < 4; j++ )
			{
				W[rconCount/kc][j][rconCount%kc] = tk[j][tt];
			}
			tt++;
			rconCount++;
		}
	}
	
}

private static void shiftRows(byte[][] a,byte dir,byte BC) throws EncryptionException {
	Util.checkArray(a, 4, MAX_BC);
	byte[] t=new byte[MAX_BC];
	for ( int i = 1; i < 4; i++ ) {
		for ( int j = 0; j < BC; j++ )
			t[j] = a[i][(j + Constants.SHIFTS[BC-4>>1][i][dir]) % BC];
		for ( int j = 0; j < BC; j++ )
			a[i][j] = t[j];
	}
}

private static void substitution(byte[][] a,byte[] box,byte BC) throws EncryptionException
{
	Util.checkArray(a, 4, MAX_BC);

	// The table must have 256 entries so every byte value has an image.
	if (box.length!=256) {
		handleError( BAD_BOX_LENGTH );
		return;
	}

	try{
		for ( int i = 0; i < 4; i++ )
			for ( int j = 0; j < BC; j++ ) {
				int temp = a[i][j];
				// Signed bytes map into 0..255 before indexing, e.g. -1 reads box[255].
				a[i][j] = (byte)(box[temp<0? 256+temp : temp]);
			}
	} catch (Exception e) {
		throw new EncryptionException(e);
	}
}
}

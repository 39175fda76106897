package com.ixnevan.games.songbai.maubinh;

import com.ixnevan.object.CardValue;

/**
 * Evaluates the value of a five-card poker hand, or of a three-card hand
 * with rankPartial.
 */

public final class HandRanker {
    // rank bits of the A-2-3-4-5 straight
    static final int STRAIGHT_MASK = Integer.parseInt("0010000000011110",2);
	/**
	 * Takes one bit per card, 16 bits per suit, as built by encodeCards, and returns a score where
	 * a higher value beats a lower one. A hand that is not five distinct cards can fall outside
	 * every case and score 0.
	 */
	public static synchronized int rankHand(long hand)
    {
        int score  = 0;
        // seperate the hand into 4 integers, one per suit
        int firsthread = (int)(hand >> 0 ) & 0xFFFF;
        int secondhread = (int)(hand >> 16 ) & 0xFFFF;
        int thirdread = (int)(hand >> 32 ) & 0xFFFF;
        int fourthread = (int)(hand >> 48 ) & 0xFFFF;
        
        int xor = (firsthread ^ secondhread ^ thirdread ^ fourthread);
        int and = (firsthread & secondhread & thirdread & fourthread);
        // produce a suit-blind version of the hand
        int suitflag = firsthread | secondhread | thirdread | fourthread;
        
        // dispatch by counting the # of distinct ranks
        switch( Integer.bitCount(suitflag))
        {
        case 5:
        	int straight ;
            if(suitflag == STRAIGHT_MASK)
            {
            	// The A-2-3-4-5 straight gets the smallest straight value, 1, so it ranks below
            	// 2-3-4-5-6.
            	straight = 1;
            }
            else
            {
            	// A bit survives only where it and the four ranks below it are all set, so this is
            	// non-zero only for five consecutive ranks and keeps the top card's rank minus
            	// four.
            	straight = (suitflag >> 1) & suitflag & (suitflag >>2) & (suitflag >>3) & (suitflag >>4);
            }
            boolean flush = (Integer.bitCount(firsthread) == 5 ||  Integer.bitCount(secondhread) == 5
            		|| Integer.bitCount(thirdread) == 5 || Integer.bitCount(fourthread) == 5);
            if (straight != 0) {
            	
                if (flush) {
                	//straight flush
                    score = 0x40000000 | straight;
                }
                else {
                	//straight
                    score = 0x20000000 | straight;
                }
            }
            else if (flush) {
            	//flush
                score = 0x28000000 | suitflag;
            }
            else {
            	//high card only
                score = 0 | suitflag;
            }
            break;
        case 4:
            //one pair
            score = 0x8000000 | (xor >> 1) | ((xor ^ suitflag)<< 13)  ;
            break;

        case 3: 
        	{
	            // With three ranks, the xor removes a rank seen twice and keeps ranks seen once or
	            // three times, so only paired ranks remain in pairs.
	            int pairs = suitflag ^ firsthread ^ secondhread ^ thirdread ^ fourthread;
	            if (pairs != 0) {
	            	// two pairs, kicker in the low bits
	            	score = 0x10000000 | (pairs << 13) | ((suitflag ^ pairs) >> 1);
	            	break;
	            }
	            // trips: the rank held in three of the four suits
	            int trips = (firsthread | 0xFFFF) & secondhread & thirdread & fourthread;
	            if (trips != 0) {
	            	score = 0x18000000 | trips;
	            	break;
	            }
	            trips = (secondhread | 0xFFFF) & firsthread & thirdread & fourthread;
	            if (trips != 0) {
	            	score = 0x18000000 | trips;
	            	break;
	            }
	            trips = (thirdread | 0xFFFF) & secondhread & firsthread & fourthread;
	            if (trips != 0) {
	            	score = 0x18000000 | trips;
	            	break;
	            }
	            // The last combination needs no test because trips must be found by one of the
	            // four.
	            score = 0x18000000 | (fourthread | 0xFFFF) & secondhread & thirdread & firsthread;
        	}
        	break;
        case 2:
        	// A rank present in all four suits can only be quads when just two ranks are in the
        	// hand.
        	if (and != 0) {
        		// four of a kind
        		score = 0x38000000 | and;
        		break;
        	}
        	// full house: the trips rank is the one seen an odd number of times
        	score = 0x30000000 | xor;
        	break;
        }
        return score;
    }
    
    /**
     * Three-card version: pairs, trips, flush or high card; straights are not scored.
     */
    public static synchronized int rankPartial(long hand) {
        int score  = 0;
        // seperate the hand into 4 integers, one per suit
        int firsthread = (int)(hand >> 0 ) & 0xFFFF;
        int secondhread = (int)(hand >> 16 ) & 0xFFFF;
        int thirdread = (int)(hand >> 32 ) & 0xFFFF;
        int fourthread = (int)(hand >> 48 ) & 0xFFFF;
        
        int xor = (firsthread ^ secondhread ^ thirdread ^ fourthread);
        // produce a suit-blind version of the hand
        int suitflag = firsthread | secondhread | thirdread | fourthread;

    	// dispatch by counting the # of distinct ranks
        switch( Integer.bitCount(suitflag))
        {
        case 2:
            //one pair
            score = 0x8000000 | (xor >> 1) | ((xor ^ suitflag)<< 13)  ;
            break;

        case 1: 
        	{
        		// trips
        		score = 0x18000000 | suitflag;
        	}
        	break;
        case 3: {
        	
        	boolean flush = (Integer.bitCount(firsthread) == 3 ||  Integer.bitCount(secondhread) == 3
            		|| Integer.bitCount(thirdread) == 3 || Integer.bitCount(fourthread) == 3);
        		if (flush)
        			score = 0x28000000 | suitflag;
        		else score = 0| suitflag;
        		

        	}
    		break;
        }
        	

    	return score;
	}

	private static synchronized long cardBit(int number, int cardRank)
    {
        // An ace (number 1) is moved to bit 13, above the king, and a rank of r shifts it into the
        // r-th 16-bit suit block; for example, an ace in suit 2 sets bit 45.
        return 1L << (( number == 1 ? 14 : number) - 1 + (16*cardRank));
    }
    /**
     * Duplicate cards set the same bit once, so they count as a single card.
     */
    public static synchronized long encodeCards(CardValue[] cardValues){
    	long encodedCardValues = 0;
    	for (int i=0; i<cardValues.length; i++)
    	{
    		encodedCardValues |= cardBit(cardValues[i].getNumber(),cardValues[i].getRank());
    	}
    	return encodedCardValues;
    }


}

/*
 * Lists the event kinds that can be logged and binds each to the sender singleton that handles it.
 * UmFactory.getFactory and UmFactory.send find a kind's sender by calling its getInstance. Several
 * kinds share a sender: PAUSE uses MulogInit, ROULETTER and ROULETTETIMES both use
 * MulogRouletteTimes, and BUY, ITEMUSE, BONUS and every kind from SIGNIN on except LEVEL,
 * ROULETTER and ROULETTETIMES use MulogStageFinish.
 */
package com.sollafen.commond.umlog;

import com.sollafen.commond.umlog.action.MulogInit;
import com.sollafen.commond.umlog.action.MulogLevel;
import com.sollafen.commond.umlog.action.MulogPay;
import com.sollafen.commond.umlog.action.MulogResume;
import com.sollafen.commond.umlog.action.MulogRouletteTimes;
import com.sollafen.commond.umlog.action.MulogStageFail;
import com.sollafen.commond.umlog.action.MulogStageFinish;
import com.sollafen.commond.umlog.action.MulogStageStart;

import java.util.EnumSet;

/**
 * Log event kinds, each supplying its sender through getInstance. value equals the ordinal, 0 to 24
 * in declaration order. registerFactory inserts at this value, so values must stay unique and
 * contiguous.
 */
public enum MULOG {
         /**
          * INIT is also the starting state field value of every AbstractLogSend.
          */
         INIT(0)
         {
             @Override
             public AbstractLogSend getInstance() {
                 return MulogInit.getInstance();
             }
         },
        /**
         * PAUSE returns the same MulogInit sender as INIT, so both kinds run the same send code.
         */
        PAUSE(1){
            @Override
            public AbstractLogSend getInstance() {
                return MulogInit.getInstance();
            }
        },
        /**
         * From RESUME through PAY each kind has its own sender class.
         */
        RESUME(2){
            @Override
            public AbstractLogSend getInstance() {
                return MulogResume.getInstance();
            }
        },
        STAGE_START(3){
            @Override
            public AbstractLogSend getInstance() {
                return MulogStageStart.getInstance();
            }
        },
        STAGE_FAIL(4){
            @Override
            public AbstractLogSend getInstance() {
                return MulogStageFail.getInstance();
            }
        },
        STAGE_FINISH(5){
            @Override
            public AbstractLogSend getInstance() {
                return MulogStageFinish.getInstance();
            }
        },
        PAY(6){
            @Override
            public AbstractLogSend getInstance() {
                return MulogPay.getInstance();
            }
        },
        /**
         * BUY, ITEMUSE, BONUS and SIGNIN share the MulogStageFinish sender with STAGE_FINISH, so a
         * change to that sender affects all of them.
         */
        BUY(7){
            @Override
            public AbstractLogSend getInstance() {
                return MulogStageFinish.getInstance();
            }
        },
        ITEMUSE(8){
            @Override
            public AbstractLogSend getInstance() {
                return MulogStageFinish.getInstance();
            }
        },
        BONUS(9){
            @Override
            public AbstractLogSend getInstance() {
                return MulogStageFinish.getInstance();
            }
        },
        SIGNIN(10){
            @Override
            public AbstractLogSend getInstance() {
                return MulogStageFinish.getInstance();
            }
        },LEVEL(11){
            @Override
            public AbstractLogSend getInstance() {
                return MulogLevel.getInstance();
            }
        },ROULETTER(12){
            @Override
            public AbstractLogSend getInstance() {
                return MulogRouletteTimes.getInstance();
            }
        },EGGBREED(13){
            @Override
            public AbstractLogSend getInstance() {
                return MulogStageFinish.getInstance();
            }
        },PAYCLICK(14){
                  @Override
                   public AbstractLogSend getInstance() {
                    return MulogStageFinish.getInstance();
                   }
              },PROMOTECODE(15){
                @Override
                public AbstractLogSend getInstance() {
                    return MulogStageFinish.getInstance();
                }
            },FINSHCLICK(16){
               @Override
               public AbstractLogSend getInstance() {
                return MulogStageFinish.getInstance();
                    }
            },GODNESSCLICK(17){
    @Override
    public AbstractLogSend getInstance() {
        return MulogStageFinish.getInstance();
    }
},PETEQUIP(18){
    @Override
    public AbstractLogSend getInstance() {
        return MulogStageFinish.getInstance();
    }
},PETEQUIPCHECK(19){
    @Override
    public AbstractLogSend getInstance() {
        return MulogStageFinish.getInstance();
    }
},BUYEGGCLICK(20){
    @Override
    public AbstractLogSend getInstance() {
        return MulogStageFinish.getInstance();
    }
}  ,BUYEGG(21){
    @Override
    public AbstractLogSend getInstance() {
        return MulogStageFinish.getInstance();
    }
} ,AUTOSCRATCH(22){
    @Override
    public AbstractLogSend getInstance() {
        return MulogStageFinish.getInstance();
    }
}  ,BUYSCRATCH(23){
    @Override
    public AbstractLogSend getInstance() {
        return MulogStageFinish.getInstance();
    }
}  ,ROULETTETIMES(24){
    @Override
    public AbstractLogSend getInstance() {
        return MulogRouletteTimes.getInstance();
    }
} ;

        /**
         * UmFactory uses this number as the list position in registerFactory and as the text it
         * logs.
         */
        public int getValue() {
                 return value;
             }
             /**
              * Set once per constant by the constructor and never changed.
              */
             private final int value;
             MULOG(int value)
             {
                 this.value=value;
             }
            /**
             * EnumSet iterates in declaration order whatever the argument order, so PAUSE comes
             * before RESUME. The set holds only six of the kinds.
             */
            public static final EnumSet<MULOG> all = EnumSet.of(INIT,RESUME,PAUSE,STAGE_START,STAGE_FAIL,STAGE_FINISH);

             /**
              * Each constant body overrides this, so each constant is its own anonymous subclass
              * of MULOG.
              */
             public abstract AbstractLogSend getInstance();
}

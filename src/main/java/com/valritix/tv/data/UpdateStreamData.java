/*
 * Response whose data object reports isRepair; only the exact string "1" counts as true.
 */
package com.valritix.tv.data;

public class UpdateStreamData extends BaseData
{
    public Data data;
    
    public class Data
    {
        private String isRepair;
        
        public boolean isRepair()
        {
            return "1".equals(isRepair);
        }
    }
}

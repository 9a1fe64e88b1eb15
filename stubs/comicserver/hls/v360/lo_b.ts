segment lo_b of the 360p variant

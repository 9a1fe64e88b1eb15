segment lo_a of the 360p variant

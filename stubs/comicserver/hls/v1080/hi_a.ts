segment hi_a of the 1080p variant
